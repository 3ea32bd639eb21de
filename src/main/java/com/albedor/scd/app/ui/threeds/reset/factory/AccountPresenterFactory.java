/*
 * Builds an AccountLoadPresenter from the service locator's profile store, used as its card
 * unenroller, and the core dependency's app resetter.
 */
package com.albedor.scd.app.ui.threeds.reset.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.ui.threeds.reset.AccountPresenter;
import com.albedor.scd.app.ui.threeds.reset.presenter.AccountLoadPresenter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class AccountPresenterFactory {

    public static AccountPresenter createPresenter() {
        return new AccountLoadPresenter(ServiceLocator.getProfileStore(), TpmwCoreApp.getCoreDependency().getAppResetter());
    }
}
