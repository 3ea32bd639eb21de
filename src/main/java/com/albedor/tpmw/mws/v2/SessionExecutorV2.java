/*
 * Transport decorator that puts the current session id into each request body. When the back end
 * answers with error code 1030, logged as an invalid session id, it invalidates that id and sends
 * the request again.
 */
package com.albedor.tpmw.mws.v2;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.DelegatingTransport;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.RequestExecutor;
import com.albedor.tpmw.mws.Transport;
import com.albedor.tpmw.mws.session.SessionManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionExecutorV2<P, I extends SessionExecutorV2.RequestBody, O extends SessionExecutorV2.ResponseBody> extends DelegatingTransport<P, I, O> {

    private final SessionManager sessionManager;
    private final Logger logger = LoggerFactory.getLogger(SessionExecutorV2.class);

    public SessionExecutorV2(Transport<P, I, O> delegate, SessionManager sessionManager) {
        super(delegate);
        this.sessionManager = sessionManager;
    }

    @Override
    public MwsResponse<O> send(RequestExecutor.RequestData<P, I> request) throws CoreException {
        // This call may trigger a session refresh when no id is cached, so it can fail before
        // anything is sent.
        final String sessionId = sessionManager.getSessionId();
        request.getBody().mwsSessionId = sessionId;
        try {
            return super.send(request);
        } catch (CoreException e) {
            if (e.getError().getCode() == 1030) {
                logger.debug("Invalid session id.", e);
                // The id this attempt used is passed, not the current one, so the manager
                // refreshes only if no other request already replaced it. The resend then reads
                // the new id through getSessionId.
                sessionManager.invalidateSession(sessionId);
                return send(request);
            } else {
                throw e;
            }
        }
    }

    public static class RequestBody extends AppInstanceExecutorV2.RequestBody {
        String mwsSessionId;
    }

    public static class ResponseBody extends AppInstanceExecutorV2.ResponseBody {
    }
}
