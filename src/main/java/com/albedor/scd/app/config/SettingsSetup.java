/*
 * Creates a SettingsComponent from the shared ApplicationComponent and MWS SDK and starts the
 * settings module with it through TpmwSettingsApp.init. Nothing else is configured.
 */
package com.albedor.scd.app.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.settings.app.TpmwSettingsApp;
import com.albedor.tpmw.settings.dependency.SettingsComponent;

final class SettingsSetup {

    static void configureSettings(ApplicationComponent applicationComponent, MwsSdk mwsSdk) {
        SettingsComponent.Dependencies settingsDependencies = SettingsComponent.Dependencies
                .builder()
                .setApplicationComponent(applicationComponent)
                .setMwsSdk(mwsSdk)
                .build();
        // The component has to be built before the app config, because the config takes only the
        // finished component.
        SettingsComponent settingsComponent = new SettingsComponent(settingsDependencies);
        TpmwSettingsApp.Config settingsConfig = TpmwSettingsApp.Config.builder()
                .setSettingsComponent(settingsComponent)
                .build();
        TpmwSettingsApp.init(settingsConfig);
    }

}
