package com.albedor.tpmw.authentication.app.token.factory;

import com.albedor.tpmw.authentication.app.token.TokenPresenter;
import com.albedor.tpmw.authentication.app.token.impl.TokenPresenterImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Factory to create token presenter instances.
 */
public final class TokenPresenterFactory {

    /**
     * Creates a new token presenter with the default configuration.
     * @return token presenter.
     */
    public static TokenPresenter create() {
        // The token shown is the application id of the core app bundle, which TpmwCoreApp's core
        // dependency must provide at this point.
        return new TokenPresenterImpl(TpmwCoreApp.getCoreDependency().getAppBundle());
    }
}
