package com.albedor.tpmw.mws.v2.tokenization;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.JsonDataRequestV2;

/**
 * Verifies a card token with the issuer.
 */
public class VerifyTokenRequestV2 extends JsonDataRequestV2 {

    public VerifyTokenRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
