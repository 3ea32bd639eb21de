/*
 * Sends a logout call through the injected custom-request client. The call is addressed only by
 * the feature path "authentication"/"customlogout", with no body or extra parameters.
 */
package com.albedor.scd.app.logout2;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

/**
 * Abstraction of logout request.
 */

public class LogoutRequest {

    private final CustomRequestV2 customRequest;

    public LogoutRequest(CustomRequestV2 customRequestV2) {
        this.customRequest = customRequestV2;
    }

    /**
     * Sends logout request.
     */
    public void logout() throws CoreException {
        CustomRequestV2.Input input = CustomRequestV2.Input.builder()
                .pathParams(CustomRequestV2.PathParams.forFeature("authentication", "customlogout"))
                .build();

        // Any CoreException from the client reaches the caller unhandled.
        customRequest.sendCustomRequest(input);
    }
}
