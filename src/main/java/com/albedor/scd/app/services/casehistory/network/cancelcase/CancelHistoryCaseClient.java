/*
 * Cancels a case by sending its id to a remote self-service endpoint and turning the reply into a
 * typed response. cancelCase builds a one-field JSON body and passes it, with the names
 * "residentialAddress" and "cancelUpdate", to SelfServiceUtil.sendCustomRequest. It then parses
 * the reply payload with the client's own Gson. The injected request object is the only link to
 * the backend, and the client keeps no other state.
 */
package com.albedor.scd.app.services.casehistory.network.cancelcase;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CancelHistoryCaseClient implements CancelHistoryCaseService {
    /**
     * Shared companion instance; its class declares nothing but constructors.
     */
    public static final CancelHistoryCaseCompanion companion = new CancelHistoryCaseCompanion(null);
    private final CustomRequestV2 customRequest;
    private final Gson gson;

    public CancelHistoryCaseClient(CustomRequestV2 customRequestV2) {
        Intrinsics.checkNotNullParameter(customRequestV2, "customRequestV2");
        this.customRequest = customRequestV2;
        this.gson = new Gson();
    }

    @Override
    public Response$CancelHistoryCaseResponseBody cancelCase(String caseId) throws CoreException {
        // Kotlin runtime check: a null caseId throws here, before any body is built or sent.
        Intrinsics.checkNotNullParameter(caseId, "caseId");
        JsonObject body = new JsonObject();
        body.add("caseId", new JsonPrimitive(caseId));
        MwsResponse<CustomRequestV2.ResponseBody> response = SelfServiceUtil.sendCustomRequest(this.customRequest, "residentialAddress", "cancelUpdate", body);
        // If the send throws, nothing below runs. Otherwise the payload is mapped straight onto
        // the response class.
        Object result = this.gson.fromJson(response.getBody().payload, Response$CancelHistoryCaseResponseBody.class);
        // Throws instead of returning null when Gson yields null for the payload.
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(response.body().payload, Response.CancelHistoryCaseResponseBody::class.java)");
        return (Response$CancelHistoryCaseResponseBody) result;
    }

    public static final class CancelHistoryCaseCompanion {
        private CancelHistoryCaseCompanion() {
        }

        public /* synthetic */ CancelHistoryCaseCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
