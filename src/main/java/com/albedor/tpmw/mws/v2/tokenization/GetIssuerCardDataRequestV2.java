package com.albedor.tpmw.mws.v2.tokenization;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.JsonDataRequestV2;

/**
 * Fetches the issuer data of a card for its tokenization.
 */
public class GetIssuerCardDataRequestV2 extends JsonDataRequestV2 {

    public GetIssuerCardDataRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
