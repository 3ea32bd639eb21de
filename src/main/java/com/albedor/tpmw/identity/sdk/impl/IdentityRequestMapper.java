/*
 * Fetches the identity with a GetIdentityRequestV2 and maps the response body to an IdentityModel
 * through IdentityMapper.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;
import com.albedor.tpmw.mws.v2.identity.GetIdentityRequestV2;

public class IdentityRequestMapper {

    private final GetIdentityRequestV2 request;

    IdentityRequestMapper(GetIdentityRequestV2 request) {
        this.request = request;
    }

    public static IdentityRequestMapper of(GetIdentityRequestV2 request) {
        return new IdentityRequestMapper(request);
    }

    /**
     * Each call runs getIdentity again, and nothing is cached here.
     */
    IdentityModel toIdentity() throws CoreException {
        return IdentityMapper.toIdentity(request.getIdentity().getBody());
    }

}
