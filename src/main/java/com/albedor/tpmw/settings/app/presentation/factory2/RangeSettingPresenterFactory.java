package com.albedor.tpmw.settings.app.presentation.factory2;

import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.settings.app.TpmwSettingsApp;
import com.albedor.tpmw.settings.app.presentation.presenter.RangeSettingPresenter;
import com.albedor.tpmw.settings.app.presentation.rangesetting.config.TpmwRangeSettingConfig;
import com.albedor.tpmw.settings.dependency.SettingsComponent;

/**
 * Factory to create a range settings presenter.
 */
public final class RangeSettingPresenterFactory {

  /**
   * Creates a presenter for a range setting.
   *
   * @param config the range setting config
   * @return the range setting presenter
   */
  public static RangeSettingPresenter createPresenter(
      final TpmwRangeSettingConfig config) {

    // Each call fetches the settings dependency again. Its manager, store and reader fill the
    // presenter's provider, observer and writer slots, in that order.
    final SettingsComponent settings = TpmwSettingsApp.getTpmwSettingsDependency();

    return new RangeSettingPresenter(
        config,
        settings.getSettingsManager(),
        settings.getSettingsStore(),
        settings.getReader());
  }

  /**
   * Returns the currency formatter of the core dependency.
   *
   * @return the currency formatter
   */
  public static CurrencyFormatter getRepository() {
    // The range setting fragment uses this to format values that carry a currency.
    return TpmwCoreApp.getCoreDependency().getCurrencyFormatter();
  }
}
