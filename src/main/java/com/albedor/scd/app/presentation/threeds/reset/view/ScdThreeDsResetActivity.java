/*
 * Runs the 3DSecure reset flow as the view of an AccountPresenter. The reset button calls load;
 * showLoaded swaps the start content for progress bars, showLoading restarts the app, and
 * showFailure opens an error screen for a result. In onActivityResult, the error screen's result
 * code decides whether load runs again. It also sets fullReset, which decides whether a later
 * unknown failure still offers a retry.
 */
package com.albedor.scd.app.presentation.threeds.reset.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ResetBinding;
import com.albedor.scd.app.ui.threeds.reset.AccountPresenter;
import com.albedor.scd.app.ui.threeds.reset.AccountView;
import com.albedor.scd.app.ui.threeds.reset.factory.AccountPresenterFactory;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;
import com.albedor.tpmw.core.errors.CoreError;
import com.swisscard.prod.R;

/**
 * Screen that handles 3DSecure reset process.
 */
public class ScdThreeDsResetActivity
    extends AppCompatActivity implements AccountView {

  private static final int REQUEST_CODE_ERROR_SCREEN = 1001;
  private static final int RESULT_CODE_SUCCESS = 1000;
  /**
   * Package-visible because the reset error screen returns these codes from its action button.
   */
  static final int RESULT_CODE_NO_RETRY = 1001;
  static final int RESULT_CODE_NO_INTERNET_RETRY = 1002;

  /**
   * Starts true, so the first unknown failure offers a retry. It is cleared after a retry from
   * that screen and set again after a no-internet retry.
   */
  private boolean fullReset;
  private ResetBinding binding;
  private AccountPresenter presenter;

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this,
        R.layout.scd_activity_reset);

    presenter = AccountPresenterFactory.createPresenter();
    presenter.attach(this);
    showStartScreen();
  }

  private void showStartScreen() {
    fullReset = true;
    binding.title.setText(R.string.scd_appResetStartScreen_title);
    binding.description.setText(R.string.scd_appResetStartScreen_description);
    binding.resetButton.setText(R.string.scd_appResetStartScreen_resetAppButtonTitle);
    binding.cancelButton.setText(R.string.general_action_cancel);
    binding.resetButton.setOnClickListener(this::onResetClicked);
    binding.cancelButton.setOnClickListener(this::onCancelClicked);
  }

  private void onCancelClicked(final View view) {
    finish();
  }

  private void onResetClicked(final View view) {
    presenter.load();
  }

  @Override
  public void showLoading() {
    // The loading callback restarts the app instead of showing progress.
    AppRestarter.restart(this);
  }

  @Override
  public void showFailure(final CoreError coreError) {
    hideButtons();
    // 101002 is shown as the no internet connection error
    if (coreError.getCode() == 101002) {
      showNoInternetError();
    } else {
      showError();
    }
  }

  private void showError() {
    // Example: the first unknown failure, with fullReset true, opens the retry screen. Its button
    // returns RESULT_CODE_NO_RETRY, which clears fullReset and reloads, so a second unknown
    // failure opens the no-retry screen.
    if (fullReset) {
      startActivityForResult(ScdThreeDsResetErrorActivity.createRetryIntent(this),
          REQUEST_CODE_ERROR_SCREEN);
    } else {
      startActivityForResult(ScdThreeDsResetErrorActivity.createNoRetryIntent(this),
          REQUEST_CODE_ERROR_SCREEN);
      finish();
    }
  }

  private void showNoInternetError() {
    startActivityForResult(ScdThreeDsResetErrorActivity.createNoInternetIntent(this),
        REQUEST_CODE_ERROR_SCREEN);
  }

  private void hideButtons() {
    // Hides the progress bars only when both are visible; if either is already hidden, neither is
    // changed.
    if (binding.progressBar.getVisibility() != View.VISIBLE
        || binding.titleProgressBar.getVisibility() != View.VISIBLE) {
      return;
    }

    binding.titleProgressBar.setVisibility(View.GONE);
    binding.progressBar.setVisibility(View.GONE);
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == REQUEST_CODE_ERROR_SCREEN) {
      // Only the two retry codes call load again. RESULT_OK from the no-retry screen's button
      // falls to the default case and leaves this screen as it is.
      switch (resultCode) {
        case RESULT_CODE_SUCCESS:
          finishSuccess();
          break;
        case RESULT_CODE_NO_RETRY:
          fullReset = false;
          presenter.load();
          break;
        case RESULT_CODE_NO_INTERNET_RETRY:
          // A no-internet retry sets fullReset again, so the next unknown failure offers a retry.
          fullReset = true;
          presenter.load();
          break;
        default:
          break;
      }
    }
  }

  private void finishSuccess() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  public void showLoaded() {
    // Hides every start control and shows both progress bars, which is the state hideButtons needs
    // before it hides them.
    binding.icon.setVisibility(View.GONE);
    binding.title.setVisibility(View.GONE);
    binding.description.setVisibility(View.GONE);
    binding.resetButton.setVisibility(View.GONE);
    binding.cancelButton.setVisibility(View.GONE);
    binding.titleProgressBar.setVisibility(View.VISIBLE);
    binding.progressBar.setVisibility(View.VISIBLE);
  }
}
