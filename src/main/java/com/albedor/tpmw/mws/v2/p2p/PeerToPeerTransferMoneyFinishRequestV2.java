/*
 * Sends the caller's JSON unchanged through the inherited send and returns the answer's data. It
 * adds no checks.
 */
package com.albedor.tpmw.mws.v2.p2p;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.JsonDataRequestV2;

/**
 * Finishes a peer-to-peer payment.
 */
public class PeerToPeerTransferMoneyFinishRequestV2 extends JsonDataRequestV2 {

    public PeerToPeerTransferMoneyFinishRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
