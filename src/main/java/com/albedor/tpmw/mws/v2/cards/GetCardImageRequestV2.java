/*
 * Fetches one card's image through the hashed V2 executor. fetchCardImage builds a session request
 * body from the card id and the wanted width. It then hands that body and the caller's image hash
 * to sendHashed. The response carries the front side plus the image's width and height.
 */
package com.albedor.tpmw.mws.v2.cards;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.HashedRequestExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class GetCardImageRequestV2 extends HashedRequestExecutorV2<Void, GetCardImageRequestV2.RequestBody, GetCardImageRequestV2.ResponseBody> {

    public static class RequestBody extends SessionExecutorV2.RequestBody {

        public String cardId;

        public int width;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {

        public String frontSide;

        public int width;

        public int height;
    }

    public GetCardImageRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> fetchCardImage(String cardId, String imageHash, int resize) throws CoreException {
        RequestBody req = new RequestBody();
        req.cardId = cardId;
        // The resize argument goes out as the requested width; no height is sent.
        req.width = resize;
        return super.sendHashed(RequestExecutor.RequestData.of(req), imageHash);
    }
}
