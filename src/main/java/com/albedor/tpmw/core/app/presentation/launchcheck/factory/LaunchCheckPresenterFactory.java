package com.albedor.tpmw.core.app.presentation.launchcheck.factory;

import com.albedor.tpmw.core.app.presentation.launchcheck.LaunchCheckPresenter;
import com.albedor.tpmw.core.app.presentation.launchcheck.impl.LaunchCheckPresenterImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

/**
 * Convenience factory to create instances of {@link LaunchCheckPresenter}.
 */
public final class LaunchCheckPresenterFactory {

    /**
     * Creates a new instance of {@link LaunchCheckPresenter}.
     */
    public static LaunchCheckPresenter createPresenter() {
        // Each call builds a new presenter wired to the AppResetter taken from the core
        // dependency.
        return LaunchCheckPresenterImpl.create(
            TpmwCoreApp.getCoreDependency().getAppResetter());
    }
}
