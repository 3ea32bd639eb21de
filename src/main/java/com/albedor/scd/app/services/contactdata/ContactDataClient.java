/*
 * Reads the user's contact data for one address type from the backend. getContactData puts the
 * type's string form into a JSON body and sends it through SelfServiceUtil with the names
 * "residentialAddress" and "info". It then parses the reply into a Response$ContactDataResponse.
 * The Gson used for parsing is created on first use and reused for later calls on the same client.
 */
package com.albedor.scd.app.services.contactdata;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.address.AddressType;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class ContactDataClient implements ContactDataService {
    private final CustomRequestV2 customRequest;
    /**
     * Filled by ContactDataGsonFactory the first time gson() runs. LazyKt.lazy without a mode is
     * synchronized, so concurrent first calls still share one Gson.
     */
    private final Lazy gsonHolder = LazyKt.lazy(ContactDataGsonFactory.instance);

    public ContactDataClient(CustomRequestV2 customRequestV2) {
        Intrinsics.checkNotNullParameter(customRequestV2, "customRequestV2");
        this.customRequest = customRequestV2;
    }

    private final Gson gson() {
        return (Gson) this.gsonHolder.getValue();
    }

    @Override
    public Response$ContactDataResponse getContactData(AddressType addressType) throws CoreException {
        Intrinsics.checkNotNullParameter(addressType, "addressType");
        JsonObject body = new JsonObject();
        // The value sent is whatever toString() returns for the given address type.
        body.add("addressType", new JsonPrimitive(addressType.toString()));
        MwsResponse<CustomRequestV2.ResponseBody> response = SelfServiceUtil.sendCustomRequest(this.customRequest, "residentialAddress", "info", body);
        Object result = gson().fromJson(response.getBody().payload, Response$ContactDataResponse.class);
        // Throws rather than returning null when Gson yields null.
        Intrinsics.checkNotNullExpressionValue(result, "gson.fromJson(response.body().payload, Response.ContactDataResponse::class.java)");
        return (Response$ContactDataResponse) result;
    }
}
