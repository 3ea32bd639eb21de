/*
 * Declares only a constructor that passes the given transport on; request and response handling is
 * that of JsonDataRequestV2, unchanged.
 */
package com.albedor.tpmw.mws.v2.tokenization;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.JsonDataRequestV2;

/**
 * Fetches the identifiers of the card tokens.
 */
public class GetTokenIdentifiersRequestV2 extends JsonDataRequestV2 {

    public GetTokenIdentifiersRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
