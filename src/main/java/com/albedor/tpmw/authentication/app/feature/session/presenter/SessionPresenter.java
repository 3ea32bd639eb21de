/*
 * Forces an app reset through AppResetter on request, using BackgroundTask.
 */
package com.albedor.tpmw.authentication.app.feature.session.presenter;

import com.albedor.tpmw.authentication.app.feature.session.SessionPresenterBase;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.reset.AppResetter;

public class SessionPresenter extends SessionPresenterBase {

    private final AppResetter session;

    /**
     * @param clientSession
     *         provides the {@link AppResetter}
     */
    public SessionPresenter(AppResetter clientSession) {
        this.session = clientSession;
    }

    /**
     * Resets the session in the background.
     */
    public void refresh() {
        // refresh returns at once; both handlers are empty, so callers learn of neither the
        // completion nor the failure of forceReset.
        BackgroundTask.ofRunnable(session::forceReset)
                .setCompletedHandler((params, result) -> { /* Do nothing */ })
                .setFailedHandler((params, throwable) -> { /* Do nothing */ })
                .execute();
    }

}
