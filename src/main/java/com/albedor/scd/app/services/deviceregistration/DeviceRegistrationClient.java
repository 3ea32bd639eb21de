/*
 * Sends the two device binding requests to the backend. sendSms posts the device id to the "start"
 * step of the "deviceBinding" feature and returns a reply carrying a resend timer.
 * confirmRegistration posts the device id and a verification code to the "finish" step of the same
 * feature. Each method builds a JSON body from key/value pairs and wraps it with feature path
 * params in a CustomRequestV2 input. It sends the input through the injected request object and
 * parses the payload with a lazily created Gson. Nothing here enforces calling start before
 * finish.
 */
package com.albedor.scd.app.services.deviceregistration;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceRegistrationClient implements DeviceRegistrationService {
    /**
     * Shared companion instance; its class declares nothing but constructors.
     */
    public static final DeviceRegistrationCompanion companion = new DeviceRegistrationCompanion(null);
    private final CustomRequestV2 customRequest;
    /**
     * Filled by DeviceRegistrationGsonFactory on the first gson() call, then shared by both
     * requests.
     */
    private final Lazy gsonHolder = LazyKt.lazy(DeviceRegistrationGsonFactory.instance);

    public DeviceRegistrationClient(CustomRequestV2 customRequestV2) {
        Intrinsics.checkNotNullParameter(customRequestV2, "customRequestV2");
        this.customRequest = customRequestV2;
    }

    private final Gson gson() {
        return (Gson) this.gsonHolder.getValue();
    }

    @Override
    public Response$DeviceRegistrationConfirmationResponseBody confirmRegistration(String deviceId, String verificationCode) throws CoreException {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
        JsonObject body = new JsonObject();
        // The verification code goes under the JSON key "verificationId", so renaming that key
        // changes what the backend receives.
        Pair[] pairs = {TuplesKt.to("deviceId", new JsonPrimitive(deviceId)), TuplesKt.to("verificationId", new JsonPrimitive(verificationCode))};
        // The loop bound 2 equals the array length; adding a pair means raising it, or the extra
        // entry is left out of the body.
        for (int i = 0; i < 2; i++) {
            Pair pair = pairs[i];
            body.add((String) pair.component1(), (JsonElement) pair.component2());
        }
        // Addresses a feature step ("deviceBinding", "finish") instead of a single named endpoint.
        CustomRequestV2.PathParams pathParams = CustomRequestV2.PathParams.forFeature("deviceBinding", "finish");
        CustomRequestV2.Input input = CustomRequestV2.Input.builder().pathParams(pathParams).payload(body).build();
        // The untyped MwsResponse is assigned to a typed variable so that its body can be read as
        // a ResponseBody.
        MwsResponse result = this.customRequest.sendCustomRequest(input);
        MwsResponse<CustomRequestV2.ResponseBody> response = result;
        // The parsed result is returned without the Intrinsics.checkNotNullExpressionValue call the
        // other clients make on it.
        return gson().fromJson(response.getBody().payload, Response$DeviceRegistrationConfirmationResponseBody.class);
    }

    @Override
    public Response$DeviceRegistrationSendSmsResponseBody sendSms(String deviceId) throws CoreException {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        JsonObject body = new JsonObject();
        Pair[] pairs = {TuplesKt.to("deviceId", new JsonPrimitive(deviceId))};
        // The bound 1 equals the single pair; it must follow the array length if pairs are added.
        for (int i = 0; i < 1; i++) {
            Pair pair = pairs[i];
            body.add((String) pair.component1(), (JsonElement) pair.component2());
        }
        // Same feature as confirmRegistration, but the "start" step.
        CustomRequestV2.PathParams pathParams = CustomRequestV2.PathParams.forFeature("deviceBinding", "start");
        CustomRequestV2.Input input = CustomRequestV2.Input.builder().pathParams(pathParams).payload(body).build();
        MwsResponse response = this.customRequest.sendCustomRequest(input);
        // The untyped body is cast to ResponseBody before its payload is read; a body of any other
        // type throws ClassCastException here.
        return gson().fromJson(((CustomRequestV2.ResponseBody) response.getBody()).payload, Response$DeviceRegistrationSendSmsResponseBody.class);
    }

    public static final class DeviceRegistrationCompanion {
        private DeviceRegistrationCompanion() {
        }

        public /* synthetic */ DeviceRegistrationCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
