/*
 * Caches the session id used by session-backed requests and obtains a new one on demand through a
 * two-step challenge exchange. getSessionId returns the cached id or runs refreshSession. In
 * refreshSession, the start request yields a request id and a challenge, the challenge is signed
 * with the app instance signer, and the finish request returns the new id. The cache is emptied by
 * clear, by LogoutPerformer, and when the application is in the background with all activities
 * destroyed. Every access to the id is synchronized, so a refresh holds the lock across both
 * network calls.
 */
package com.albedor.tpmw.mws.session;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.application.ApplicationStateTracker;
import com.albedor.tpmw.core.appinstance.AppInstanceSigner;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.mws.MwsError;
import com.albedor.tpmw.mws.v2.refreshsession.FinishRefreshSessionRequestV2;
import com.albedor.tpmw.mws.v2.refreshsession.StartRefreshSessionRequestV2;

import org.apache.commons.lang3.StringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionManager implements Clearable, ApplicationStateTracker.ApplicationStateListener {

    private String sessionId;

    private final AppInstanceSigner appInstanceSigner;
    private final StartRefreshSessionRequestV2 startRequest;
    private final FinishRefreshSessionRequestV2 finishRequest;
    private final ApplicationStateTracker application;
    private final Logger logger = LoggerFactory.getLogger(SessionManager.class);

    SessionManager(ApplicationStateTracker application, StartRefreshSessionRequestV2 startRequest, FinishRefreshSessionRequestV2 finishRequest, AppInstanceSigner appInstanceSigner) {
        this.application = application;
        this.startRequest = startRequest;
        this.finishRequest = finishRequest;
        this.appInstanceSigner = appInstanceSigner;
    }

    /**
     * Throws an invalid-response error when the id is blank, so such an id is never stored.
     */
    private TextValue validateSessionId(String sessionId) throws CoreException {
        // isBlank also rejects null and whitespace-only ids such as " ".
        if (StringUtils.isBlank(sessionId)) {
            throw CoreException
                    .forError(MwsError.createRetryError())
                    .withMessage("The mwsSessionId is empty.")
                    .build();
        } else {
            return TextValue.of(sessionId);
        }
    }

    /**
     * The constructor alone does not subscribe to application state. Only instances made here are
     * registered as observers and get cleared when the app goes to the background.
     */
    public static SessionManager create(ApplicationStateTracker application, StartRefreshSessionRequestV2 startRequest, FinishRefreshSessionRequestV2 finishRequest, AppInstanceSigner appInstanceSigner) {
        final SessionManager manager = new SessionManager(application, startRequest, finishRequest, appInstanceSigner);
        application.addObserver(manager);
        return manager;
    }

    private String refreshSession() throws CoreException {
        StartRefreshSessionRequestV2.ResponseBody response = startRequest.send().getBody();
        String signature = appInstanceSigner.sign(response.appInstanceChallenge);
        FinishRefreshSessionRequestV2.ResponseBody ready = finishRequest.send(response.requestId, signature).getBody();
        final String sessionId = validateSessionId(ready.mwsSessionId).toString();
        // Only a validated id reaches the cache, and a failure in any earlier step leaves the
        // previous value untouched.
        setSessionId(sessionId);
        return sessionId;
    }

    @Override
    public synchronized void clear() {
        sessionId = null;
    }

    @Override
    public void onApplicationStateChanged() {
        if (application.isInState(ApplicationStateTracker.AppState.APP_IN_BACKGROUND_AND_ALL_ACTIVITIES_DESTROYED)) {
            logger.debug("App is in background and all activities are destroyed. Clearing the session.");
            clear();
        }
    }

    public synchronized String getSessionId() throws CoreException {
        String sessionId = peekSessionId().orNull();
        if (sessionId == null) {
            sessionId = refreshSession();
        }
        return sessionId;
    }

    public synchronized Optional<String> peekSessionId() {
        return Optional.fromNullable(sessionId);
    }

    public synchronized void invalidateSession(final String invalidSessionId) throws CoreException {
        final String currentSessionId = peekSessionId().orNull();
        // Refreshing only while the failed id is still current keeps callers that failed with the
        // same id from refreshing twice. For example, if two requests fail with s1 and the first
        // refresh stores s2, the second call sees s2 and does nothing. The argument must be
        // non-null because equals is called on it.
        if (invalidSessionId.equals(currentSessionId)) {
            refreshSession();
        }
    }

    public synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
