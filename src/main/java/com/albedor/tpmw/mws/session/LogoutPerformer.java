/*
 * Logout action that notifies the back end and then drops the locally cached session id, so the
 * next session-backed request obtains a fresh session.
 */
package com.albedor.tpmw.mws.session;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.logout.LogoutRegistry;
import com.albedor.tpmw.mws.v2.authentication.LogoutRequestV2;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogoutPerformer implements LogoutRegistry.LogoutAction {

    private final Logger logger = LoggerFactory.getLogger(LogoutPerformer.class);

    private final LogoutRequestV2 logoutRequest;
    private final SessionManager sessionManager;

    public LogoutPerformer(LogoutRequestV2 logoutRequest, SessionManager sessionManager) {
        this.logoutRequest = logoutRequest;
        this.sessionManager = sessionManager;
    }

    @Override
    public void logout() throws CoreException {
        try {
            logoutRequest.send();
        } catch (CoreException coreException) {
            logger.debug("LogoutPerformer back-end call failed.", coreException);
        }

        sessionManager.clear();
    }
}
