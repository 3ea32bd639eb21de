package com.albedor.scd.app.replacement.token.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.data.sso.ticket.SsoTicketProvider;
import com.albedor.scd.app.replacement.ReplacementPresenter;
import com.albedor.scd.app.replacement.token.impl.TokenPresenterImpl;

/**
 * Factory for creating token presenters.
 */
public final class TokenPresenterFactory {

    /**
     * @return newly created presenter for displaying token
     */
    public static ReplacementPresenter create() {
        // The card settings from ServiceLocator serve as the SSO ticket provider for the new
        // presenter.
        final SsoTicketProvider tokenProvider = ServiceLocator.getCardSettings();
        return new TokenPresenterImpl(tokenProvider);
    }
}
