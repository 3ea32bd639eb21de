/*
 * Binds the given transport to the generic version-two JSON data request; every sending and
 * parsing step is inherited from JsonDataRequestV2.
 */
package com.albedor.tpmw.mws.v2.p2p;

import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.JsonDataRequestV2;

/**
 * Starts a peer-to-peer payment.
 */
public class PeerToPeerTransferMoneyStartRequestV2 extends JsonDataRequestV2 {

    public PeerToPeerTransferMoneyStartRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }
}
