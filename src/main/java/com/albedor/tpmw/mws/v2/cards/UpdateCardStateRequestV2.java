/*
 * Blocks or unblocks a card. The two public methods differ only in the state string they pass to a
 * private helper, which builds the session request body and sends it through execute. The response
 * body adds no fields, so callers get only what the shared response type carries.
 */
package com.albedor.tpmw.mws.v2.cards;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class UpdateCardStateRequestV2 extends RequestExecutor<Void, UpdateCardStateRequestV2.RequestBody, UpdateCardStateRequestV2.ResponseBody> {

    public static class RequestBody extends SessionExecutorV2.RequestBody {

        public String cardId;

        public String cardState;

    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {

    }

    public UpdateCardStateRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    /**
     * Kept private so callers can send only the two state values below, not arbitrary strings.
     */
    private MwsResponse<ResponseBody> updateCardState(String cardId, String cardState) throws CoreException {
        UpdateCardStateRequestV2.RequestBody requestBody = new UpdateCardStateRequestV2.RequestBody();
        requestBody.cardId = cardId;
        requestBody.cardState = cardState;
        return execute(RequestData.of(requestBody));
    }

    public MwsResponse<ResponseBody> blockCard(String cardId) throws CoreException {
        return updateCardState(cardId, "BLOCK");
    }

    public MwsResponse<ResponseBody> unblockCard(String cardId) throws CoreException {
        return updateCardState(cardId, "UNBLOCK");
    }
}
