package com.albedor.tpmw.authentication.app.feature.session.factory;

import com.albedor.tpmw.authentication.app.feature.session.presenter.SessionPresenter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Creates Presenter to handle the Session.
 */
public class SessionPresenterFactory {

    /**
     * Creates the session presenter.
     *
     * @return the session presenter
     */
    public static SessionPresenter create() {
        // Each call builds a new presenter around the app resetter from the core dependency.
        return new SessionPresenter(TpmwCoreApp.getCoreDependency().getAppResetter());
    }

}
