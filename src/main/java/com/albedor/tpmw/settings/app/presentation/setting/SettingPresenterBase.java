package com.albedor.tpmw.settings.app.presentation.setting;

import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.settings.RecordIdEnumerator;

/**
 * Base class for a setting presenter.
 */
public abstract class SettingPresenterBase<T, S extends RecordIdEnumerator<T>>
    extends BasePresenter<SettingView<T, S>> {

  /**
   * Disables the setting.
   */
  public abstract void disable();

  /**
   * Writes the new setting value.
   *
   * @param newValue the new value to save
   */
  public abstract void saveSetting(T newValue);
}
