/*
 * Concrete boolean presenter over AbstractSettingPresenter that supplies the hooks it overrides.
 * It looks a setting up by key in a Settings object, and writes either a chosen value or false,
 * both through one SettingsWriter.
 */
package com.albedor.tpmw.settings.app.presentation.model;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.BooleanSetting;
import com.albedor.tpmw.settings.SettingsListener2;
import com.albedor.tpmw.settings.SettingsManager;
import com.albedor.tpmw.settings.SettingsWriter;
import com.albedor.tpmw.settings.Settings;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.app.presentation.setting.base.AbstractSettingPresenter;

/** Presenter for a single boolean setting. */
public class BooleanSettingPresenter extends AbstractSettingPresenter<Boolean, BooleanSetting> {
  /**
   * Receives every write from this presenter, covering both value writes and disables.
   */
  private SettingsWriter settingsProvider;

  public BooleanSettingPresenter(
      @NonNull final SettingsOwner settings,
      @NonNull final String settingKey,
      @NonNull final SettingsManager settingsManager,
      @NonNull final SettingsListener2 settingsStore,
      @NonNull final SettingsWriter settingsProvider) {
    // The manager and store go to the base; the writer stays here because only the hooks in this
    // class use it.
    super(settings, settingKey, false, settingsManager, settingsStore);
    this.settingsProvider = settingsProvider;
  }

  @Override
  protected void disable(@NonNull final SettingsOwner settings, @NonNull final String settingKey)
      throws CoreException {
    // Disabling is a plain write of false for the same owner and key, so it takes the same path as
    // writeValue(false).
    settingsProvider.write(settings, settingKey, false);
  }

  @Override
  protected Optional<BooleanSetting> findSetting(
      @NonNull final Settings settingsReader, @NonNull final String settingKey) {
    return settingsReader.getSetting(settingKey);
  }

  @Override
  protected void writeValue(
      @NonNull final SettingsOwner settings,
      @NonNull final String settingKey,
      @NonNull final Boolean value)
      throws CoreException {
        settingsProvider.write(settings, settingKey, value);
  }
}
