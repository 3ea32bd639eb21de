/*
 * Static factories that read the core dependency and config on each call: one builds a
 * SessionTokenClearer on the state source, the other returns the help IntentProvider.
 */
package com.albedor.tpmw.authentication.app.sessionfactory;

import com.albedor.tpmw.authentication.app.sessionclear.SessionTokenClearer;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class SessionPresenterFactory {

    public static SessionTokenClearer createSessionTokenClearer() {
        return SessionTokenClearer.create(TpmwCoreApp.getCoreDependency().getStateSource());
    }

    public static IntentProvider createPresentationHelper() {
        return TpmwCoreApp.getConfig().help();
    }

}
