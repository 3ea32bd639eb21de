/*
 * Retrieves the session's payment cards and checks each returned card before the caller sees it.
 * fetchCards sends an empty session body through execute. The overridden onResponse first runs the
 * base response handling, then requires five fields on every card, while the remaining card data
 * may be absent.
 */
package com.albedor.tpmw.mws.v2.cards;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsPayload;
import com.albedor.tpmw.mws.MwsPreconditions;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

import java.util.List;
import java.util.Map;
import com.google.gson.JsonElement;

public class GetCardsRequestV2 extends RequestExecutor<Void, GetCardsRequestV2.RequestBody, GetCardsRequestV2.ResponseBody> {

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        // session-based
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {

        public static class Card implements MwsPayload {
            public List<String> cardCapabilities;

            public String expiry;

            public String id;

            public String name;

            public String panSuffix;

            public String productName;

            public String scheme;

            public String state;

            public String type;

            /**
             * Free-form extra data, kept as raw JSON elements keyed by name.
             */
            public Map<String, JsonElement> additionalInfo;

            public String cardholderName;
        }

        public List<Card> cards;

    }

    public GetCardsRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    @Override
    protected void onResponse(MwsResponse<ResponseBody> response) throws CoreException {
        super.onResponse(response);
        List<ResponseBody.Card> cards = response.getBody().cards;
        // A null or empty cards list skips the checks; otherwise each card is checked field by
        // field in the order expiry, id, scheme, state, type.
        if(cards != null) {
            for (GetCardsRequestV2.ResponseBody.Card card : cards) {
                MwsPreconditions.requireNotNull(card.expiry, "expiry");
                MwsPreconditions.requireNotNull(card.id, "id");
                MwsPreconditions.requireNotNull(card.scheme, "scheme");
                MwsPreconditions.requireNotNull(card.state, "state");
                MwsPreconditions.requireNotNull(card.type, "type");
            }
        }
    }

    public MwsResponse<ResponseBody> fetchCards() throws CoreException {
        // The request body declares no fields of its own, so only what the parent session body
        // type carries is sent.
        return super.execute(RequestData.of(new RequestBody()));
    }
}
