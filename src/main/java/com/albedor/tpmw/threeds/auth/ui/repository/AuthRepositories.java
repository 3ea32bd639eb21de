/*
 * Returns the settings configuration from the global ThreeDsAuthUi config each time
 * getAuthRepository is called.
 */
package com.albedor.tpmw.threeds.auth.ui.repository;

import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;

public class AuthRepositories {

    public static SettingsConfig getAuthRepository() {
        return ThreeDsAuthUi.getConfig().getSettingsConfig();
    }
}
