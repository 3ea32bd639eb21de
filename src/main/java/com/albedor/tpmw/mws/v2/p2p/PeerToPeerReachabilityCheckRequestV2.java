package com.albedor.tpmw.mws.v2.p2p;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.JsonDataRequestV2;

/**
 * Asks whether a payee can receive peer-to-peer payments.
 */
public class PeerToPeerReachabilityCheckRequestV2 extends JsonDataRequestV2 {

    public PeerToPeerReachabilityCheckRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
