package com.albedor.tpmw.settings.app.presentation.setting;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.RecordIdEnumerator;

/**
 * This interface listens the possible state changes of the underlying setting.
 */
public interface SettingView<T, S extends RecordIdEnumerator<T>> {

  /**
   * Called when the setting could not be loaded and has no value. This could be the case when the
   * setting was not found or could not be identified.
   */
  void onEmpty();

  /**
   * Called when the setting state was changed to pending and has a value.
   *
   * @param setting the pending setting
   */
  void onPending(S setting);

  /**
   * Called when the remote setting could be loaded and has a value. The value can be shown in the
   * UI.
   *
   * @param setting            the loaded setting
   * @param disableByUserAllow whether the user is allowed to disable the setting
   */
  void onLoaded(S setting, boolean disableByUserAllow);

  /**
   * Called when the setting has no value because it is disabled.
   *
   * @param setting the disabled setting
   */
  void onDisabledUpToDate(S setting);

  /**
   * Called when a remote setting could be loaded, but you are not allowed to change the value.
   * Show therefore the not editable state in the UI.
   *
   * @param setting The loaded Setting
   */
  void onNotEditable(S setting);

  /**
   * Loading the setting has failed. Hide or disable this fragment since setting can't be used.
   *
   * @param exception The thrown exception
   */
  void onLoadFailed(CoreException exception);

  /**
   * Some unexpected error occurred.
   *
   * @param error The error
   */
  void onError(CoreException error);

}
