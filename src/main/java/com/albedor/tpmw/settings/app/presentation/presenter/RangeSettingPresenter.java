/*
 * Adapts the generic setting presenter to range settings with BigDecimal values. The base class
 * fetches, classifies and reports the setting, while this subclass supplies its three hooks: it
 * looks the setting up by key in a settings snapshot and sends disable requests and value writes
 * to the SettingsWriter.
 */
package com.albedor.tpmw.settings.app.presentation.presenter;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.RangeSetting;
import com.albedor.tpmw.settings.SettingsListener2;
import com.albedor.tpmw.settings.SettingsProvider;
import com.albedor.tpmw.settings.Settings;
import com.albedor.tpmw.settings.SettingsWriter;
import com.albedor.tpmw.settings.app.presentation.rangesetting.config.TpmwRangeSettingConfig;
import com.albedor.tpmw.settings.app.presentation.setting.base.AbstractSettingPresenter;

import java.math.BigDecimal;

/**
 * This class is responsible to read, display and store the current value from the setting in the
 * UI.
 */
public class RangeSettingPresenter extends AbstractSettingPresenter<BigDecimal, RangeSetting> {

  private SettingsWriter writer;

  public RangeSettingPresenter(
      TpmwRangeSettingConfig config, final SettingsProvider settingsProvider,
      final SettingsListener2 observers, final SettingsWriter writer) {
    // The config's canBeDisabledByUser flag becomes the base class's allowMissing flag, so it
    // decides whether a setting without a value is shown as disabled instead of empty.
    super(config.getOwner().getSettingsOwner(), config.getKey(), config.canBeDisabledByUser(),
        settingsProvider,
        observers);
    this.writer = writer;
  }

  @Override
  protected void disable(SettingsOwner owner, String key) throws CoreException {
    // Runs on the base class's background task; a thrown CoreException reaches its failure
    // callback, which reports onError to the view.
    writer.disable(owner, key);
  }

  @Override
  protected Optional<RangeSetting> findSetting(Settings snapshot, String key) {
    // An absent result makes the base class show the item as empty.
    return snapshot.getSetting(key);
  }

  @Override
  protected void writeValue(SettingsOwner owner, String key, BigDecimal value) throws CoreException {
    // Success only logs in the base class; the view shows the new value after a later reload, such
    // as one triggered by onConfirm.
    writer.writeValue(owner, key, value);
  }
}
