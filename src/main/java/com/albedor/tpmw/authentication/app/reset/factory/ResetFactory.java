package com.albedor.tpmw.authentication.app.reset.factory;

import com.albedor.tpmw.authentication.app.reset.AppReset;
import com.albedor.tpmw.authentication.app.reset.impl.DefaultAppReset;
import com.albedor.tpmw.core.reset.AppResetter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Factory to create an instance of type {@link AppReset}.
 */
public final class ResetFactory {

    /**
     * Create an instance of type {@link AppReset}.
     */
    public static AppReset create() {
        // The resetter comes from TpmwCoreApp's core dependency, so the core app must be set up
        // before create() is called.
        AppResetter appResetter = TpmwCoreApp.getCoreDependency().getAppResetter();

        return DefaultAppReset.create(appResetter);
    }
}
