package com.albedor.tpmw.settings.app.presentation.factory3;

import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.app.TpmwSettingsApp;
import com.albedor.tpmw.settings.app.presentation.sync.SettingSyncPresenter;
import com.albedor.tpmw.settings.dependency.SettingsComponent;

/**
 * Factory to create a {@link SettingSyncPresenter}.
 */
public final class SettingSyncFactory {

    /**
     * Creates a {@link SettingSyncPresenter} from the settings dependencies.
     *
     * @param owner The {@link SettingsOwner} whose sync state is shown.
     * @return A new instance of a {@link SettingSyncPresenter}.
     */
    public static SettingSyncPresenter create(final SettingsOwner owner) {
        // Takes the registry, manager and store from the shared settings component and passes them
        // in the order of the constructor's settings, syncManager and listeners parameters. Each
        // call returns a new presenter.
        SettingsComponent settingsComponent = TpmwSettingsApp.getTpmwSettingsDependency();
        return new SettingSyncPresenter(owner, settingsComponent.getSettingsRegistry(), settingsComponent
            .getSettingsManager(), settingsComponent.getSettingsStore());
    }
}
