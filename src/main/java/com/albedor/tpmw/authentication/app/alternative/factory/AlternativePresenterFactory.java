/*
 * Builds the alternative-step presenter, wiring in the auth switcher taken from the application's
 * dependency holder.
 */
package com.albedor.tpmw.authentication.app.alternative.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.alternative.AlternativePresenter;
import com.albedor.tpmw.authentication.app.alternative.impl.AlternativePresenterImpl;

public class AlternativePresenterFactory {

    /**
     * Each call builds a new presenter; the switcher is looked up from AuthApp at call time.
     */
    public static AlternativePresenter create() {
        return AlternativePresenterImpl.create(AuthApp.getDependency().getAuthSwitcher());
    }
}
