/*
 * Shows one of four 3DSecure registration error screens, chosen by the ErrorType that a factory
 * method stores in the type extra. onCreate reads that extra and picks the icon, the title, the
 * description, the action label and the result code. The action button finishes with that code:
 * RESULT_CODE_NO_ONLINE for the offline screen and RESULT_OK for the others. The second button
 * dials the support number from resources.
 */
package com.albedor.scd.app.presentation.threeds.registration.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.BottomActionsAltBinding;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.swisscard.prod.R;

/**
 * The screen to display registration error.
 */
public class ScdThreeDsRegistrationErrorActivity extends AppCompatActivity {

  /**
   * The result code returned by the offline error screen.
   */
  public static final int RESULT_CODE_NO_ONLINE = 9999;

  private BottomActionsAltBinding binding;

  /**
   * The result returned by onExitClicked; onCreate sets it before any button can be tapped.
   */
  private int resultCode;

  public ScdThreeDsRegistrationErrorActivity() {
    // RESULT_OK is the default, so only a branch that overwrites it returns a different code.
    resultCode = Activity.RESULT_OK;
  }

  /**
   * Stored as a Serializable extra under "type"; enum constants are Serializable, so
   * getSerializable in onCreate gives back the same constant.
   */
  private enum ErrorType {
    OFFLINE_INIT,
    INIT,
    FIRST_FAIL,
    SECOND_FAIL,
  }

  /**
   * Creates an intent to launch this activity.
   *
   * @param context the current context.
   * @return the intent.
   */
  @NonNull
  public static Intent createInitIntent(@NonNull final Context context) {

    return new Intent(context, ScdThreeDsRegistrationErrorActivity.class)
        .putExtra("type", ErrorType.INIT);
  }

  /**
   * Creates an intent to launch this activity.
   *
   * @param context the current context.
   * @return the intent.
   */
  @NonNull
  public static Intent createOfflineInitIntent(@NonNull final Context context) {

    return new Intent(context, ScdThreeDsRegistrationErrorActivity.class)
        .putExtra("type", ErrorType.OFFLINE_INIT);
  }

  /**
   * Creates an intent to launch this activity.
   *
   * @param context the current context.
   * @return the intent.
   */
  @NonNull
  public static Intent createSecondFailIntent(@NonNull final Context context) {

    return new Intent(context, ScdThreeDsRegistrationErrorActivity.class)
        .putExtra("type", ErrorType.SECOND_FAIL);
  }

  /**
   * Creates an intent to launch this activity.
   *
   * @param context the current context.
   * @return the intent.
   */
  @NonNull
  public static Intent createFirstFailIntent(@NonNull final Context context) {

    return new Intent(context, ScdThreeDsRegistrationErrorActivity.class)
        .putExtra("type", ErrorType.FIRST_FAIL);
  }

  private void callSupport() {
    String phoneNumber = getString(R.string.scd_cards3DSRegistrationErrorScreen_callSwisscardNumber_value);
    PhoneDialer.dial(this, phoneNumber);
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this,
        R.layout.scd_activity_threeds_registration_error);

    Bundle bundle = getIntent().getExtras();
    Preconditions.checkNotNull(bundle);
    // If the extras bundle or the type is missing, checkNotNull throws NullPointerException, so
    // this screen must be started through one of the factory methods.
    ErrorType type = (ErrorType) Preconditions.checkNotNull(bundle.getSerializable("type"),
        "Type is required for ScdThreeDsRegistrationErrorActivity.");

    // The failure icon is the default: INIT and SECOND_FAIL keep it, while OFFLINE_INIT and
    // FIRST_FAIL replace it.
    int icon = R.drawable.scd_ic_img_3ds_failure;
    int title;
    int description;

    switch (type) {
      case INIT:
        title = R.string.scd_cards3DSRegistrationErrorScreen_unexpectedError_title;
        description = R.string.scd_cards3DSRegistrationErrorScreen_unexpectedError_description;
        showRetryButton();
        break;
      case OFFLINE_INIT:
        icon = R.drawable.scd_ic_img_3ds_offline;
        title = R.string.scd_cards3DSRegistrationErrorScreen_noInternet_title;
        description = R.string.scd_cards3DSRegistrationErrorScreen_noInternet_description;
        // This is the only branch that changes the result code; the registration screen reads it
        // to keep its first attempt unused.
        resultCode = RESULT_CODE_NO_ONLINE;
        showRetryButton();
        break;
      case FIRST_FAIL:
        icon = R.drawable.scd_ic_img_3ds_nosuccess;
        title = R.string.scd_cards3DSRegistrationErrorScreen_registrationFailed_title;
        description = R.string.scd_cards3DSRegistrationErrorScreen_registrationFailed_description;
        showRetryButton();
        break;
      // Reached by SECOND_FAIL. The button reads "enter app" instead of "retry" but still returns
      // RESULT_OK.
      default:
        title = R.string.scd_cards3DSRegistrationErrorScreen_errorAndSkip_title;
        description = R.string.scd_cards3DSRegistrationErrorScreen_errorAndSkip_description;
        showEnterAppButton();
    }

    binding.icon.setImageResource(icon);
    binding.title.setText(title);
    binding.description.setText(description);

    // The listener is set once for every type; the switch decides only the button label and the
    // code it returns.
    binding.actionButton.setOnClickListener(this::onExitClicked);
    showFailureButton();
  }

  private void showRetryButton() {
    binding.actionButton.setText(R.string.scd_generalAction_retryButton_title);
  }

  private void showEnterAppButton() {
    binding.actionButton.setText(R.string.scd_generalAction_enterAppButton_title);
  }

  private void showFailureButton() {
    binding.callSwisscardButton.setText(R.string.scd_threeDsRegistrationFailureScreen_button_text);
    binding.callSwisscardButton.setOnClickListener(this::onCallClicked);
  }

  private void onCallClicked(final View view) {
    callSupport();
  }

  private void onExitClicked(final View view) {
    setResult(resultCode);
    finish();
  }


}
