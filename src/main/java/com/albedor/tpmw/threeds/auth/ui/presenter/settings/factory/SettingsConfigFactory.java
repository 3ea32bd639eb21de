package com.albedor.tpmw.threeds.auth.ui.presenter.settings.factory;

import com.albedor.tpmw.threeds.auth.ui.ThreeDsAuthUi;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;

/**
 * Factory for the settings screen config.
 */
public final class SettingsConfigFactory {

  private SettingsConfigFactory() {
  }

  /**
   * The settings config given to ThreeDsAuthUi.init; it fails when the UI was not initialized.
   */
  public static SettingsConfig createSettingsConfig() {
    return ThreeDsAuthUi.getConfig().getSettingsConfig();
  }
}
