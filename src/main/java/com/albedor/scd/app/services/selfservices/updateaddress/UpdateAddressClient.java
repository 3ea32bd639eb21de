/*
 * Submits a residential address change. buildPayloadMap turns an UpdateAddressPayload into nested
 * JSON, with the address fields in their own object under newAddressValue, and the result is sent
 * as the submit operation of the residentialAddress service through
 * SelfServiceUtil.sendCustomRequest. Gson then maps the reply payload to
 * Response$UpdateAddressResponse. That Gson is created on first use and kept for the life of the
 * client.
 */
package com.albedor.scd.app.services.selfservices.updateaddress;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.NewAddressValue;
import com.albedor.scd.app.services.selfservices.updateaddress.payload.UpdateAddressPayload;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UpdateAddressClient implements AddressUpdateSubmitter {
    public static final Companion companion = new Companion(null);
    private final CustomRequestV2 customRequest;
    /**
     * Holds no Gson until the first getValue call; LazyKt.lazy without a mode argument
     * synchronizes that first creation, so each client builds exactly one Gson even when calls
     * overlap.
     */
    private final Lazy<Gson> gsonHolder;

    public UpdateAddressClient(CustomRequestV2 customRequestV2) {
        this.customRequest = customRequestV2;
        this.gsonHolder = LazyKt.lazy(GsonFactory.INSTANCE);
    }

    private final Gson getGson() {
        return this.gsonHolder.getValue();
    }

    private final JsonObject buildPayloadMap(UpdateAddressPayload payload) {
        JsonObject payloadMap = new JsonObject();
        payloadMap.add("newAddressValue", this.buildAddressMap(payload.getNewAddressValue()));
        // The address type is sent as its toString() text, and activateOn is passed through
        // unchanged, so its format is whatever the caller supplied.
        payloadMap.add("addressType", new JsonPrimitive(payload.getAddressType().toString()));
        payloadMap.add("activateOn", new JsonPrimitive(payload.getActivateOn()));
        // Sent as a JSON boolean, unlike the other scalar fields, which are sent as strings.
        payloadMap.add("overruledSuggestedAddress", new JsonPrimitive(payload.isOverruledSuggestedAddress()));
        return payloadMap;
    }

    private final JsonObject buildAddressMap(NewAddressValue value) {
        JsonObject addressMap = new JsonObject();
        addressMap.add("streetName", new JsonPrimitive(value.getStreetName()));
        addressMap.add("streetNumber", new JsonPrimitive(value.getStreetNumber()));
        addressMap.add("addressLine2", new JsonPrimitive(value.getAddressLine2()));
        addressMap.add("addressLine3", new JsonPrimitive(value.getAddressLine3()));
        addressMap.add("city", new JsonPrimitive(value.getCity()));
        addressMap.add("zip", new JsonPrimitive(value.getZip()));
        addressMap.add("countryCode", new JsonPrimitive(value.getCountryCode()));
        return addressMap;
    }

    @Override
    public Response$UpdateAddressResponse updateAddress(
        UpdateAddressPayload addressUpdatePayload) throws CoreException {
        MwsResponse<CustomRequestV2.ResponseBody> response = SelfServiceUtil.sendCustomRequest(
            this.customRequest,
            "residentialAddress",
            "submit",
            this.buildPayloadMap(addressUpdatePayload));
        return this.getGson().fromJson(response.getBody().payload, Response$UpdateAddressResponse.class);
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
