/*
 * Presenter for UserLockedActivity that runs logoutAll on the given LogoutRegistry in a background
 * task as soon as it is created, and only logs the outcome. Neither success nor failure is
 * reported back to the view.
 */
package com.albedor.tpmw.authentication.app.sessionclear;

import com.albedor.tpmw.authentication.app.presentation.userlocked.view.UserLockedActivity;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.logout.LogoutRegistry;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SessionTokenClearer extends BasePresenter<UserLockedActivity> {

    private final Logger log = LoggerFactory.getLogger(SessionTokenClearer.class);

    private final LogoutRegistry sessionStore;

    SessionTokenClearer(LogoutRegistry sessionStore) {
        this.sessionStore = sessionStore;
    }

    public static SessionTokenClearer create(LogoutRegistry sessionStore) {
        return new SessionTokenClearer(sessionStore);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        clearSession();
    }

    /**
     * A CoreException from the task goes to the failure callback and is logged at error level
     * together with the exception.
     */
    private void clearSession() {
        BackgroundTask.ofRunnable(sessionStore::logoutAll)
                .setCompletedAction(this::logClearSuccess)
                .setFailureCallback(this::logClearFailure)
                .execute();
    }

    private void logClearSuccess() {
        log.debug("Session token cleared successfully.");
    }

    private void logClearFailure(CoreException exception) {
        log.error("Failed to clear session token.", exception);
    }

}
