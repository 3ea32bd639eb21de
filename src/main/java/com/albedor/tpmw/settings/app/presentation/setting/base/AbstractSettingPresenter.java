/*
 * Loads one setting, identified by owner and key, on a background task, decides which state it is
 * in, and reports that state to the attached SettingView; subclasses supply the lookup, write and
 * disable hooks. onCreate registers the presenter for settings confirm events and starts the view
 * at empty, and onDestroy unregisters it. A confirm event for the same owner triggers reload.
 * Saves and disables also run in the background: failures reach the view's onError, while success
 * is only logged.
 */
package com.albedor.tpmw.settings.app.presentation.setting.base;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.SettingsListener2;
import com.albedor.tpmw.settings.SettingsProvider;
import com.albedor.tpmw.settings.Settings;
import com.albedor.tpmw.settings.app.presentation.setting.SettingPresenterBase;
import com.albedor.tpmw.settings.app.presentation.setting.SettingView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible to read, display and store the current value of the setting in the UI.
 */
public abstract class AbstractSettingPresenter<T, S extends RecordIdEnumerator<T>>
    extends SettingPresenterBase<T, S>
    implements SettingsListener2.Callback {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * Selects which settings snapshot is fetched and which confirm events cause a reload.
   */
  private final SettingsOwner owner;

  private final String key;

  /**
   * When true, an editable, non-pending setting without a value counts as disabled and up to date;
   * it is also passed to onLoaded as the disable permission.
   */
  private final boolean allowMissing;

  private final SettingsProvider settingsProvider;
  private final SettingsListener2 observers;

  protected AbstractSettingPresenter(final SettingsOwner owner, final String key,
      boolean allowMissing, final SettingsProvider settingsProvider,
      final SettingsListener2 observers) {
    this.owner = owner;
    this.key = key;
    this.allowMissing = allowMissing;
    this.settingsProvider = settingsProvider;
    this.observers = observers;
  }

  @Override
  protected void onCreate() {
    super.onCreate();
    observers.addObserver(this);
    // The view starts empty and disabled until the first load completes.
    runWithView(SettingView::onEmpty);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // After this, confirm events no longer reload this presenter.
    observers.removeObserver(this);
  }

  @Override
  public void disable() {
    BackgroundTask.ofRunnable(this::disableSetting)
        .setCompletedAction(this::onDisableSuccess)
        .setFailureCallback(this::onDisableError)
        .execute();
  }

  @Override
  public void saveSetting(T newValue) {
    BackgroundTask.ofRunnable(() -> this.updateSetting(newValue))
        .setCompletedAction(this::onUpdateSuccess)
        .setFailureCallback(this::onUpdateError)
        .execute();
  }

  @Override
  public void onConfirm(final SettingsOwner owner) {
    // Confirm events for other owners are ignored; a null argument compares unequal.
    if (this.owner.equals(owner)) {
      logger.debug("Settings have changed, so reload them.");
      reload();
    }
  }

  @Override
  public void onDismiss(final SettingsOwner owner) {
    // ignore dismissed
  }

  protected abstract Optional<S> findSetting(final Settings settings, final String key);

  protected abstract void writeValue(final SettingsOwner owner, final String key, final T newValue)
      throws CoreException;

  protected abstract void disable(final SettingsOwner owner, final String key) throws CoreException;

  private void onDisableError(final CoreException exception) {
    runWithView(view -> view.onError(exception));
  }

  /**
   * Called by the fragment after attaching its view and by onConfirm; each call starts a separate
   * background fetch.
   */
  public void reload() {
    BackgroundTask.ofSupplier(this::fetchSettings)
        .setCompletedCallback(this::applySettings)
        .setFailureCallback(this::onLoadError)
        .execute();
  }

  /**
   * The order of checks matters: a missing setting is shown empty, then a non-editable one as not
   * editable even if pending, then a pending one as pending, and only then is the value checked.
   * For example, an editable, non-pending setting with no value goes to onDisabledUpToDate when
   * allowMissing is true and to onEmpty with an error log when it is false.
   */
  private void applySettings(final Settings settings) {
    final Optional<S> foundSetting = findSetting(settings, key);

    if (!foundSetting.isPresent()) {
      runWithView(SettingView::onEmpty);
      logger.debug("Setting not found, so show disabled. [owner={}, key={}]", owner, key);
      return;
    }

    final S setting = foundSetting.get();
    if (!setting.editable()) {
      runWithView(view -> view.onNotEditable(setting));
      logger.debug("Setting not editable, so show disabled. [owner={}, key={}]", owner, key);
      return;
    }

    if (setting.state().equals(RecordIdEnumerator.State.PENDING)) {
      runWithView(view -> view.onPending(setting));
      logger.debug("Setting in pending state. [owner={}, key={}]", owner, key);
      return;
    }

    if (setting.value().isPresent()) {
      runWithView(view -> notifyValue(setting, view));
      logger.debug("Setting up to date [owner={}, key={}]", owner, key);
    } else if (allowMissing) {
      runWithView(view -> view.onDisabledUpToDate(setting));
      logger.debug("Disabled setting up to date. [owner={}, key={}]", owner, key);
    } else {
      runWithView(SettingView::onEmpty);
      logger.error("Setting value should be present but is missing. [owner={}, key={}]", owner,
          key);
    }
  }

  private void onUpdateError(final CoreException exception) {
    runWithView(view -> view.onError(exception));
  }

  private void onLoadError(final CoreException exception) {
    // SLF4J treats the trailing exception as the throwable to log, so its stack trace is printed
    // after the two placeholders are filled.
    logger.error("Loading setting failed. [owner={}, key={}]", owner, key, exception);
    runWithView(view -> view.onLoadFailed(exception));
  }

  private void disableSetting() throws CoreException {
    disable(owner, key);
  }

  private void onDisableSuccess() {
    logger.debug("Setting was disabled successfully.  [owner={}, key={}]", owner, key);
  }

  private void notifyValue(final S setting, final SettingView<T, S> view) {
    view.onLoaded(setting, allowMissing);
  }

  private Settings fetchSettings() throws CoreException {
    // Fetches the whole snapshot for the owner; findSetting applies the key afterwards.
    return settingsProvider.get(owner);
  }

  private void updateSetting(final T value) throws CoreException {
    writeValue(owner, key, value);
  }

  /**
   * The view gets no callback here, so the shown value stays as it was until a reload.
   */
  private void onUpdateSuccess() {
    logger.debug("Setting was updated successfully.  [owner={}, key={}]", owner, key);
  }

}
