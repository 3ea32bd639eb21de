/*
 * Sends a single custom request to the "3ds"/"unenroll" feature path with the JSON body
 * {"emCertId": <value from the EmCertIdProvider>}.
 */
package com.albedor.scd.app.registration;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;
import com.albedor.tpmw.threeds.auth.sdk.emcertid.provider.EmCertIdProvider;

public class CardUnenroller {
    private final CustomRequestV2 customRequest;
    private final EmCertIdProvider authSdkClient;

    public CardUnenroller(CustomRequestV2 customRequest, EmCertIdProvider authSdkClient) {
        this.customRequest = customRequest;
        this.authSdkClient = authSdkClient;
    }

    /**
     * Any CoreException from the provider or the send propagates; the response is not read.
     */
    public void unenroll() throws CoreException {
        JsonObject payload = new JsonObject();
        // The id is fetched from the provider on every call rather than cached.
        payload.add("emCertId", new JsonPrimitive(authSdkClient.get().getValue()));

        final CustomRequestV2.Input request = CustomRequestV2.Input.builder()
                .pathParams(CustomRequestV2.PathParams.forFeature("3ds", "unenroll"))
                .payload(payload)
                .build();

        customRequest.sendCustomRequest(request);
    }
}
