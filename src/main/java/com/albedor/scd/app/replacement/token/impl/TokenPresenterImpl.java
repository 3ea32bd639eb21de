/*
 * Loads the SSO ticket for display. run shows progress, fetches the ticket from SsoTicketProvider
 * in a background task, and then passes it to the view's onToken, or passes an error to onError.
 */
package com.albedor.scd.app.replacement.token.impl;

import com.albedor.scd.app.data.sso.ticket.SsoTicketProvider;
import com.albedor.scd.app.replacement.ReplacementPresenter;
import com.albedor.scd.app.replacement.ReplacementView;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;

/**
 * Default implementation of {@link ReplacementPresenter} for displaying the token.
 */
public class TokenPresenterImpl extends ReplacementPresenter {

    private SsoTicketProvider tokenProvider;

    public TokenPresenterImpl(SsoTicketProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Override
    public void run() {
        runWithView(ReplacementView::showProgress);
        BackgroundTask.ofSupplier(this::fetchToken)
                .setCompletedCallback(this::notifyToken)
                .setFailureCallback(this::notifyError)
                .execute();
    }

    private String fetchToken() throws CoreException {
        // orNull turns an absent ticket into null, so when no ticket is available onToken receives
        // null instead of onError being called.
        return tokenProvider.getSsoTicket().orNull();
    }

    private void notifyToken(String token) {
        runWithView(view -> view.onToken(token));
    }

    private void notifyError(CoreException exception) {
        runWithView(view -> view.onError(exception));
    }
}
