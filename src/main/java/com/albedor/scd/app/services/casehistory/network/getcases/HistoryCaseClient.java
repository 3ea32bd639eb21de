/*
 * Fetches history cases of the address-update type for a given id. fetchHistoryCases wraps the id
 * and a fixed case-type list in a request object and converts it to a JSON tree with Gson. It
 * passes the tree to the companion's execute, which builds a CustomRequestV2 input for the
 * "historyCases" endpoint and sends it. The reply payload is parsed back into the response body
 * type. The case-type list is built once when the class loads and is shared by every call.
 */
package com.albedor.scd.app.services.casehistory.network.getcases;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.features.casehistory.parser.CaseTypeParser;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoryCaseClient implements HistoryCaseService {
    /**
     * One-element list holding the string form of the ADDRESS_UPDATE case type. It is set in the
     * static block and sent unchanged with every request.
     */
    private static final List<String> addressUpdateTypes;
    /**
     * Stateless companion exposing execute, so any holder of a CustomRequestV2 can send a payload
     * to a named endpoint.
     */
    public static final HistoryCaseCompanion companion = new HistoryCaseCompanion(null);
    private final CustomRequestV2 customRequest;
    private final Gson gson;

    public HistoryCaseClient(CustomRequestV2 customRequestV2) {
        Intrinsics.checkNotNullParameter(customRequestV2, "customRequestV2");
        this.customRequest = customRequestV2;
        this.gson = new Gson();
    }

    @Override
    public Response.HistoryCaseResponseBody fetchHistoryCases(String id) throws CoreException {
        // The type list goes second and the id last; both nulls leave those request fields unset.
        // Gson skips null fields by default, so they do not appear in the JSON tree.
        JsonElement payload = this.gson.toJsonTree(new Request.HistoryCaseRequestBody(null, addressUpdateTypes, null, id));
        HistoryCaseCompanion historyCaseCompanion = companion;
        CustomRequestV2 customRequestV2 = this.customRequest;
        // Rejects a null tree before it reaches execute, which checks the payload again.
        Intrinsics.checkNotNullExpressionValue(payload, "payload");
        MwsResponse<CustomRequestV2.ResponseBody> response = historyCaseCompanion.execute(customRequestV2, "historyCases", payload);
        // The reply is parsed with the same Gson instance that built the request tree.
        Object result = this.gson.fromJson(response.getBody().payload, Response.HistoryCaseResponseBody.class);
        // Throws rather than returning null when Gson yields null.
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(response.body().payload, Response.HistoryCaseResponseBody::class.java)");
        return (Response.HistoryCaseResponseBody) result;
    }

    public static final class HistoryCaseCompanion {
        private HistoryCaseCompanion() {
        }

        public /* synthetic */ HistoryCaseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Rejects null arguments first, then builds path params for the single named endpoint. It
         * attaches the JSON payload, sends the input and returns the raw reply without parsing it.
         */
        public final MwsResponse<CustomRequestV2.ResponseBody> execute(CustomRequestV2 customRequestV2, String endpoint, JsonElement payload) throws CoreException {
            Intrinsics.checkNotNullParameter(customRequestV2, "customRequestV2");
            Intrinsics.checkNotNullParameter(endpoint, "endpoint");
            Intrinsics.checkNotNullParameter(payload, "payload");
            MwsResponse<CustomRequestV2.ResponseBody> execute = customRequestV2.sendCustomRequest(CustomRequestV2.Input.builder().pathParams(CustomRequestV2.PathParams.forEndpoint(endpoint)).payload(payload).build());
            // A null reply throws here, so callers of execute never receive null.
            Intrinsics.checkNotNullExpressionValue(execute, "customRequestV2.execute(\n        CustomRequestV2.Input.builder()\n          .pathParams(CustomRequestV2.PathParams.create(endpoint))\n          .payload(payload)\n          .build())");
            return execute;
        }
    }

    static {
        // Runs once at class load, before any instance method can run, so addressUpdateTypes is
        // always set by the first fetch.
        List<String> types = CollectionsKt.listOf(CaseTypeParser.toCaseTypeString(HistoryCase.CaseType.ADDRESS_UPDATE));
        addressUpdateTypes = types;
    }
}
