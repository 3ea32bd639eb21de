/*
 * Builds a boolean setting presenter for one owner and key, taking its manager, store and reader
 * from the component held by TpmwSettingsApp.
 */
package com.albedor.tpmw.settings.app.presentation.factory;

import androidx.annotation.NonNull;

import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.app.TpmwSettingsApp;
import com.albedor.tpmw.settings.app.presentation.model.BooleanSettingPresenter;
import com.albedor.tpmw.settings.dependency.SettingsComponent;

public final class PresentationFactory {

  @NonNull
  public static BooleanSettingPresenter createPresenter(@NonNull final SettingsOwner settingsOwner, @NonNull final String settingKey) {
    // Looked up on every call, so TpmwSettingsApp.init must have run first or the null check there
    // throws.
    final SettingsComponent settingsComponent = TpmwSettingsApp.getTpmwSettingsDependency();

    return new BooleanSettingPresenter(
        settingsOwner,
        settingKey,
        settingsComponent.getSettingsManager(),
        settingsComponent.getSettingsStore(),
        settingsComponent.getReader());
  }
}
