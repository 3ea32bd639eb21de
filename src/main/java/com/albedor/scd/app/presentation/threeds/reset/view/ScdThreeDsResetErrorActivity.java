package com.albedor.scd.app.presentation.threeds.reset.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.BottomActionsBinding;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.swisscard.prod.R;

/**
 * The screen to display 3DSecure reset error.
 */
public class ScdThreeDsResetErrorActivity extends AppCompatActivity {

  private BottomActionsBinding binding;

  /**
   * Creates the intent to launch this activity with
   * no internet connection data as error.
   *
   * @param context the current context.
   * @return the newly created intent.
   */
  @NonNull
  public static Intent createNoInternetIntent(@NonNull final Context context) {
    // The errorType strings must match the cases in onCreate. Any other string throws
    // IllegalArgumentException there.
    return new Intent(context, ScdThreeDsResetErrorActivity.class)
        .putExtra("errorType", "noInternetConnection");
  }

  /**
   * Creates the intent to launch this activity with
   * an unknown error and retry possibility.
   *
   * @param context the current context.
   * @return the newly created intent.
   */
  @NonNull
  public static Intent createRetryIntent(@NonNull final Context context) {
    return new Intent(context, ScdThreeDsResetErrorActivity.class)
        .putExtra("errorType", "unknownWithRetry");
  }

  /**
   * Creates the intent to launch this activity with
   * an unknown error and without retry possibility.
   *
   * @param context the current context.
   * @return the newly created intent.
   */
  @NonNull
  public static Intent createNoRetryIntent(@NonNull final Context context) {
    return new Intent(context, ScdThreeDsResetErrorActivity.class)
        .putExtra("errorType", "unknownWithoutRetry");
  }

  private void callSupport() {
    String phoneNumber = getString(R.string.scd_cards3DSRegistrationErrorScreen_callSwisscardNumber_value);
    PhoneDialer.dial(this, phoneNumber);
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this,
        R.layout.scd_activity_reset_error);
    // Missing extras or a missing errorType throw NullPointerException. The message is used only
    // for the missing type.
    String errorType = Preconditions.checkNotNull(Preconditions.checkNotNull(getIntent().getExtras())
            .getString("errorType"),
        "Type is required for ScdThreeDsResetErrorActivity.");

    switch (errorType) {
      case "noInternetConnection":
        showError(
            R.drawable.scd_ic_img_appreset_offline,
            R.string.scd_appResetNoInternetErrorScreen_title,
            R.string.scd_appResetNoInternetErrorScreen_description
        );
        // The reset screen answers RESULT_CODE_NO_INTERNET_RETRY by reloading with fullReset set
        // back to true.
        configureRetryButton(R.string.scd_generalAction_retryButton_title,
            ScdThreeDsResetActivity.RESULT_CODE_NO_INTERNET_RETRY);
        break;
      case "unknownWithRetry":
        showError(
            R.drawable.scd_ic_img_appreset_failure,
            R.string.scd_appResetErrorAndSkipScreen_title,
            R.string.scd_appResetErrorAndSkipScreen_description
        );
        // RESULT_CODE_NO_RETRY makes the reset screen reload with fullReset false. The next
        // unknown error then opens the no-retry screen.
        configureRetryButton(R.string.scd_generalAction_retryButton_title,
            ScdThreeDsResetActivity.RESULT_CODE_NO_RETRY);
        break;
      case "unknownWithoutRetry":
        showError(
            R.drawable.scd_ic_img_appreset_failure,
            R.string.scd_appResetErrorScreen_title,
            R.string.scd_appResetErrorScreen_description
        );
        // No case in the reset screen matches RESULT_OK, so it leaves that screen unchanged.
        configureRetryButton(R.string.scd_appResetErrorAndSkipScreen_backToSettingsButtonTitle,
            RESULT_OK);
        break;
      default:
        throw new IllegalArgumentException(String.format("Unexpected type '%s'", errorType));
    }
  }

  private void showError(final int icon, final int title, final int description) {
    binding.icon.setImageResource(icon);
    binding.title.setText(title);
    binding.description.setText(description);
    binding.callSwisscardButton.setText(R.string.scd_threeDsRegistrationFailureScreen_button_text);
    binding.callSwisscardButton.setOnClickListener(this::onCallClicked);
  }

  private void onCallClicked(final View view) {
    callSupport();
  }

  private void configureRetryButton(final int title, final int resultCode) {
    binding.actionButton.setText(title);
    // The result code is captured per button, so each error type returns its own code.
    binding.actionButton.setOnClickListener(view -> finishWithCode(resultCode, view));
  }

  private void finishWithCode(final int resultCode, final View view) {
    setResult(resultCode);
    finish();
  }

  /**
   * With back ignored, the action button is the only way out, so the caller always receives the
   * code chosen in onCreate.
   */
  @Override
  public void onBackPressed() {
    // Back navigation is ignored on this screen.
  }
}
