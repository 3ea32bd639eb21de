package com.albedor.tpmw.mws.v2;

import com.albedor.tpmw.core.appinstance.AppInstance;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.DelegatingTransport;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;

/**
 * Attaches the app instance id to each request. When no app instance is stored yet, it is
 * registered first through {@link AppInstanceManager}, so the first request of a fresh install
 * runs the registration.
 */
public class AppInstanceExecutorV2<P, I extends AppInstanceExecutorV2.RequestBody, O extends AppInstanceExecutorV2.ResponseBody>
        extends DelegatingTransport<P, I, O> {

    private final AppInstanceManager appInstanceManager;

    public AppInstanceExecutorV2(Transport<P, I, O> delegate, AppInstanceManager appInstanceManager) {
        super(delegate);
        this.appInstanceManager = appInstanceManager;
    }

    /**
     * A registration failure aborts the request before it is sent. Errors of the request itself,
     * such as the 7150 to 7154 codes of an app instance the back end no longer knows, reach the
     * caller unchanged.
     */
    @Override
    public MwsResponse<O> send(RequestExecutor.RequestData<P, I> requestData) throws CoreException {
        final AppInstance appInstance = appInstanceManager.getOrCreateAppInstance();
        requestData.getBody().appInstanceId = appInstance.getId().getValue();
        return super.send(requestData);
    }

    public static class RequestBody extends BaseExecutorV2.RequestBody {
        public String appInstanceId;
    }

    public static class ResponseBody extends BaseExecutorV2.ResponseBody {
    }
}
