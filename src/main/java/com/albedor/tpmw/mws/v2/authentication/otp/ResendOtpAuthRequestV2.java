/*
 * Asks the server to resend the OTP for an existing flow. It builds a body from the flow's
 * original request id and use case plus a caller-supplied request id, then runs it through the
 * inherited execute.
 */
package com.albedor.tpmw.mws.v2.authentication.otp;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.v2.SessionExecutorV2;

public class ResendOtpAuthRequestV2 extends RequestExecutor<
    Void,
    ResendOtpAuthRequestV2.RequestBody,
    ResendOtpAuthRequestV2.ResponseBody
> {

    public ResendOtpAuthRequestV2(
        Transport<Void, RequestBody, ResponseBody> transport
    ) {
        super(transport);
    }

    /**
     * Errors are not remapped here, unlike the finish call, so any CoreException from execute
     * propagates as is.
     */
    public MwsResponse<ResponseBody> resendOtp(AuthFlowId authFlowId, String requestId) throws CoreException{
        RequestBody body = new RequestBody();
        body.originalRequestId = authFlowId.getOriginalRequestId();
        body.originalUseCase = authFlowId.getOriginalUseCase();
        body.requestId = requestId;
        return this.execute(RequestData.of(body));
    }

    public static class RequestBody extends SessionExecutorV2.RequestBody {
        
        public String requestId;
    }

    public static class ResponseBody extends SessionExecutorV2.ResponseBody {
        public String target;
    }
}
