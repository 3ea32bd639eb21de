package com.albedor.tpmw.threeds.registration.infrastructure.provider;

import com.albedor.tpmw.mws.requests.ServiceRequestFactory;
import com.albedor.tpmw.mws.v2.threeds.registration.merchantwhitelist.GetMerchantWhitelistRequestV2;

/**
 * The infrastructure of the 3DS registration library (its MWS requests and stores), handed out by
 * {@code Tpmw3dsRegistrationApp.getInfrastructure()}.
 */
public abstract class Infrastructure {

    /**
     * The infrastructure on the requests of the app's MWS SDK.
     */
    public static Infrastructure create(ServiceRequestFactory requests) {
        return new Infrastructure() {
            @Override
            public GetMerchantWhitelistRequestV2 getMerchantWhitelistRequest() {
                return requests.getMerchantWhitelistRequest.get();
            }
        };
    }

    public abstract GetMerchantWhitelistRequestV2 getMerchantWhitelistRequest();
}
