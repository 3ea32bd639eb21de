/*
 * Requests the image of one issuing account at a chosen width. getIssuingAccountImage fills a
 * RequestBody with the account id and width. It then hands the body, together with the session id,
 * to sendHashed from HashedRequestExecutorV2 rather than to plain execute. The response returns
 * the image as a String along with its width and height.
 */
package com.albedor.tpmw.mws.v2.issuingaccounts;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.HashedRequestExecutorV2;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class GetIssuingAccountImageRequestV2 extends HashedRequestExecutorV2<Void, GetIssuingAccountImageRequestV2.RequestBody, GetIssuingAccountImageRequestV2.ResponseBody> {

    /**
     * Instantiates a new request executor.
     *
     * @param transport the transport
     */
    public GetIssuingAccountImageRequestV2(Transport<Void, RequestBody, ResponseBody> transport) {
        super(transport);
    }

    public MwsResponse<ResponseBody> getIssuingAccountImage(String issuingAccountId, String sessionId, int width) throws CoreException {
        RequestBody request = new RequestBody();
        request.issuingAccountId = issuingAccountId;
        request.width = width;
        // The session id never enters the body; sendHashed receives it only as a separate
        // argument.
        return sendHashed(RequestExecutor.RequestData.of(request), sessionId);
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        public String issuingAccountId;
        public int width;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String image;
        public int width;
        public int height;
    }
}
