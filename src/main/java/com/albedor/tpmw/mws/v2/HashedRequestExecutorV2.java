package com.albedor.tpmw.mws.v2;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsHeader;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;

/**
 * Flavor of the base request executor that allows to execute requests that come with an additional hash.
 */
public class HashedRequestExecutorV2<P, I extends SessionExecutorV2.RequestBody, O extends SessionExecutorV2.ResponseBody>
    extends RequestExecutor<P, I, O> {
    /**
     * Protected, so only subclasses or classes in this package create instances.
     */
    protected HashedRequestExecutorV2(Transport<P, I, O> transport) {
        super(transport);
    }

    /**
     * Executes the MWS server request with an additional hash.
     */
    public MwsResponse<O> sendHashed(final RequestData<P, I> requestData, final String hash)
        throws CoreException {
        // Only the body is taken from requestData. The request sent carries that body plus the
        // hash in the X-EHash header.
        return execute(RequestData.<P, I>builder()
            .putHeader("X-EHash", MwsHeader.ofValue(hash))
            .setBody(requestData.getBody())
            .build());
    }
}
