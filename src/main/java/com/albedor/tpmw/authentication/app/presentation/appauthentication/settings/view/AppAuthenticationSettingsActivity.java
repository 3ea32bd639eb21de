/*
 * Settings screen with one switch for the app access replacement, driven by a ReplacementPresenter
 * that is attached in onCreate and detached in onDestroy. The presenter answers through the
 * ReplacementView methods. A check result or an unsupported state builds the single setting row
 * and stores its ReplacementConfig. Later enable, disable and failure calls rebind the switch. The
 * prompt methods show a biometric or lock screen prompt, and success there asks the presenter to
 * enable the stored replacement. An intent extra can make the screen close itself once enabling
 * succeeds.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.settings.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricPrompt;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.ActivityAppAuthenticationSettingsBinding;
import com.albedor.tpmw.authentication.app.config.AppAuthenticationConfig.ReplacementConfig;
import com.albedor.tpmw.authentication.app.replacement.ReplacementPresenter;
import com.albedor.tpmw.authentication.app.replacement.ReplacementView;
import com.albedor.tpmw.authentication.app.replacement.factory.ReplacementPresenterFactory;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptBuilder;
import com.albedor.tpmw.core.app.presentation.biometric.BiometricPromptDialog;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.lockscreen.BiometricAuthHelper;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemView;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemViewModel;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppAuthenticationSettingsActivity extends AppCompatActivity
    implements ReplacementView {
  private ActivityAppAuthenticationSettingsBinding binding;

  private ReplacementPresenter presenter;
  private ErrorHandler errorHandler;

  /**
   * Null until showCheckResult or showUnsupported runs. showLoading checks for that, while
   * showDisabled and showEnabled expect the row to exist already.
   */
  private SettingItemView settingItemView;
  /**
   * Config from the last check, read by the switch listener and by both prompt success paths.
   * showCheckResult sets it before it binds the switch, so it is set whenever a toggle fires.
   */
  private ReplacementConfig settingsModel;

  private final Logger log = LoggerFactory.getLogger(getClass());

  private void showError(CoreException error) {
    errorHandler.handle(error);
  }

  private void bindSettingToggle(boolean checked) {
    // The listener captures checked when it is bound instead of reading the switch. For example, a
    // switch bound with false calls handlePrecondition on every tap until a later bind passes
    // true, which is why every state change rebinds it.
    settingItemView.showSwitch(checked, v -> onToggleChanged(checked, v));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = ActivityAppAuthenticationSettingsBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());

    setUpToolbar(binding.toolbar);

    errorHandler = ErrorHandler.create(this);

    presenter = ReplacementPresenterFactory.create();
    presenter.attach(this);
  }

  @Override
  protected void onDestroy() {
    // Detached before the base teardown, pairing with the attach in onCreate.
    presenter.detach();

    super.onDestroy();
  }

  /**
   * The boolean is stored under the key that showEnabled reads. showEnabled defaults it to false,
   * so an intent without it keeps the screen open.
   */
  public static Intent createIntent(Context context, boolean closeReplacementEnrollingAutomatically) {
    final Intent intent = new Intent(context, AppAuthenticationSettingsActivity.class);
    intent.putExtra("closeReplacementEnrollingAutomatically", closeReplacementEnrollingAutomatically);
    return intent;
  }

  private void onToggleChanged(boolean currentSetting, View v) {
    // A captured true turns the replacement off. A captured false starts enabling the replacement
    // of the model from the last check result, beginning with its precondition.
    if (currentSetting) {
      presenter.checkAvailability();
    } else {
      presenter.handlePrecondition(settingsModel.replacement());
    }
  }

  private void onBiometricAuthSucceeded(BiometricPrompt.AuthenticationResult result) {
    // Biometric and lock screen success both enable the config stored by the last check; failures
    // only log and leave the switch as it was last bound.
    presenter.enableReplacement(settingsModel.replacement());
  }

  private void onBiometricAuthFailed(int errorCode, CharSequence errString) {
    log.debug("Biometric authentication failed, so don't enable.");
  }

  private void openSecuritySettings(DialogInterface dialog, int which) {
    final Intent intent = new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS);
    // Opens the system security settings so a lock screen or biometrics can be set up, then
    // dismisses the dialog.
    startActivityForResult(intent, 10012);

    dialog.dismiss();
  }

  private void onLockscreenAuthSucceeded() {
    presenter.enableReplacement(settingsModel.replacement());
  }

  private void onLockscreenAuthFailed() {
    log.debug("Lockscreen authentication failed, so don't enable.");
  }

  private void setUpToolbar(Toolbar toolbar) {
    toolbar.setTitle(Localization.getString(R.string.auth_appAccessSettings_title));

    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  //region View Methods
  @Override
  public void showLoading() {
    // Before the first check result there is no row to show progress on, so the call does nothing.
    if (settingItemView != null) {
      settingItemView.showLoading();
    }
  }

  @Override
  public void showCheckResult(ReplacementConfig model, boolean enabled) {
    settingItemView = SettingItemView.create(
        getLayoutInflater(), binding.container,
        SettingItemViewModel.builder()
            .setIcon(model.icon())
            .setTitle(model.title())
            .setDescription(model.subtitle())
            .build()
    );
    settingsModel = model;
    // Old rows are removed before the new one is added, so repeated check results leave exactly
    // one row in the container.
    binding.container.removeAllViews();
    binding.container.addView(settingItemView.getRootView());

    bindSettingToggle(enabled);
  }

  @Override
  public void showCheckFailed(CoreException e) {
    showError(e);
  }

  @Override
  public void showUnsupported(ReplacementConfig model) {
    // Missing not-supported texts fall back: the title to the normal title, and the subtitle to a
    // default string.
    final int title = model.notSupportedTitle() != null
        ? model.notSupportedTitle() : model.title();
    final int subtitle = model.notSupportedSubtitle() != null
        ? model.notSupportedSubtitle() : R.string.auth_appAccessSettings_defaultSettingNotSupportedSubtitle;

    settingItemView = SettingItemView.create(
        getLayoutInflater(), binding.container,
        SettingItemViewModel.builder()
            .setIcon(model.icon())
            .setTitle(title)
            .setDescription(subtitle)
            .build()
    );
    settingsModel = model;
    binding.container.removeAllViews();
    binding.container.addView(settingItemView.getRootView());

    // The row is disabled and gets an info icon, and no switch is bound here, so an unsupported
    // row has no toggle listener.
    settingItemView.setItemEnabled(false);
    settingItemView.reset();
    settingItemView.showInfoIcon();
  }

  @Override
  public void showDisabled() {
    settingItemView.reset();
    bindSettingToggle(false);
  }

  @Override
  public void showEnabled() {
    settingItemView.reset();
    bindSettingToggle(true);

    // Finishes right after a successful enable only when the intent carried true; showDisabled
    // never closes the screen.
    if (getIntent().getBooleanExtra("closeReplacementEnrollingAutomatically", false)) {
      finish();
    }
  }

  @Override
  public void showEnableFailed(CoreException e) {
    // A failed enable rebinds the switch to off, and a failed disable rebinds it to on, before the
    // error goes to the ErrorHandler.
    bindSettingToggle(false);
    showError(e);
  }

  @Override
  public void showDisableFailed(CoreException e) {
    bindSettingToggle(true);
    showError(e);
  }

  @Override
  public void showBiometricAuth() {
    // A biometric prompt with a cancel button; an error reaches onBiometricAuthFailed, which only
    // logs.
    BiometricPromptDialog.show(
        this,
        BiometricPromptDialog.promptInfoBuilder()
            .setTitle(Localization.getString(R.string.auth_appAccessSettings_biometricPromptTitle))
            .setNegativeButtonText(Localization.getString(R.string.general_action_cancel))
            .build(),
        BiometricPromptBuilder.create(this)
            .onSuccess(this::onBiometricAuthSucceeded)
            .onError(this::onBiometricAuthFailed)
            .build());
  }

  @Override
  public void showLockscreenAuth() {
    BiometricAuthHelper.authenticate(
        this,
        Localization.getString(R.string.auth_appAccessSettings_lockscreenPromptTitle),
        BiometricAuthHelper.AuthenticationCallback.builder()
            .setSuccessCallback(this::onLockscreenAuthSucceeded)
            .setErrorCallback(this::onLockscreenAuthFailed)
            .build()
    );
  }

  @Override
  public void showSetBiometrics() {
    showNotSetDialog(
        R.string.auth_appAccessSettings_biometricsNotSetTitle,
        R.string.auth_appAccessSettings_biometricsNotSetDescription
    );
  }

  @Override
  public void showSetLockscreen() {
    showNotSetDialog(
        R.string.auth_appAccessSettings_lockscreenNotSetTitle,
        R.string.auth_appAccessSettings_lockscreenNotSetDescription
    );
  }

  private void showNotSetDialog(@StringRes int title, @StringRes int message) {
    // Shared by both not-set dialogs so that only the strings differ. OK opens the security
    // settings, and Close only dismisses.
    final AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Tpmw_AlertDialogTheme)
        .setTitle(Localization.getString(title))
        .setMessage(Localization.getString(message))
        .setPositiveButton(Localization.getString(R.string.general_action_ok), this::openSecuritySettings)
        .setNegativeButton(Localization.getString(R.string.general_action_close), (dialog, which) -> dialog.dismiss());

    builder.show();
  }
  //endregion View Methods
}
