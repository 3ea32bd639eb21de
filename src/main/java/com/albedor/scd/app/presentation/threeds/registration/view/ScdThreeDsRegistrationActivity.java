/*
 * Drives 3DSecure enrollment as the view of a presenter built from the shouldReset extra. The
 * presenter calls the show methods, which either update the progress layout in place or launch the
 * error and success screens for a result. In onActivityResult, request code 101 makes the
 * presenter check authorization again, and any other request code ends this screen with RESULT_OK.
 * The firstAttempt flag chooses between first-attempt and second-failure screens. A PIN is chosen
 * and then confirmed in two bottom sheets before it is passed to the presenter.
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
import com.albedor.scd.app.binding.ProgressInfoBinding;
import com.albedor.scd.app.core.util.PinEntryBottomSheet;
import com.albedor.scd.app.ui.threeds.registration.ThreeDsPresenter;
import com.albedor.scd.app.ui.threeds.registration.ThreeDsView;
import com.albedor.scd.app.ui.threeds.registration.factory.ThreeDsPresenterFactory;
import com.albedor.tpmw.core.app.presentation.pin.config.TextLengthConstraints;
import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage;
import com.swisscard.prod.R;

/**
 * The screen that handles the 3DSecure enrollment.
 */
public final class ScdThreeDsRegistrationActivity extends
    AppCompatActivity implements ThreeDsView {

  /**
   * Request code 101 marks screens after which authorization is checked again. Request code 102
   * marks screens after which this activity finishes with RESULT_OK, whatever result they return.
   */
  private static final int REQUEST_CODE_FOR_FIRST_FAIL_SCREEN = 101;
  private static final int REQUEST_CODE_FOR_SECOND_FAIL_SCREEN = 102;

  private ProgressInfoBinding binding;

  private ThreeDsPresenter presenter;

  /**
   * Stays true until a screen started under 101 returns anything other than RESULT_CODE_NO_ONLINE,
   * including RESULT_CANCELED from the back key.
   */
  private boolean firstAttempt;

  private PinEntryBottomSheet pinDialog;

  /**
   * Holds the entry from the choose-PIN sheet, which the confirmation entry must equal; clearPin
   * sets it back to null.
   */
  private String pin;

  /**
   * Creates the intent to launch this activity with.
   *
   * @param context      the current context.
   * @param shouldInform the value stored as the {@code shouldReset} extra
   *                     and passed on to the presenter.
   * @return an intent.
   */
  @NonNull
  public static Intent createIntent(@NonNull final Context context,
                                    final boolean shouldInform) {
    // onCreate reads this extra with false as the default, so an intent built without this method
    // gives a presenter with shouldReset false.
    return new Intent(context, ScdThreeDsRegistrationActivity.class)
        .putExtra("shouldReset", shouldInform);
  }

  @Override
  protected void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    Preconditions.checkNotNull(intent);

    boolean shouldReset = intent
        .getBooleanExtra("shouldReset", false);

    firstAttempt = true;
    binding = DataBindingUtil.setContentView(this,
        R.layout.scd_activity_threeds_registration);
    presenter = ThreeDsPresenterFactory.createPresenter(shouldReset);
    presenter.attach(this);
  }

  @Override
  protected void onDestroy() {
    presenter.detach();
    super.onDestroy();
  }

  @Override
  public void showAuthError() {
    // A first failure opens the retryable screen under 101, and a later one opens the
    // second-failure screen under 102. Example: fail, tap retry (RESULT_OK clears firstAttempt and
    // checks authorization again), fail again, then the second-failure screen's button ends the
    // flow with RESULT_OK.
    if (firstAttempt) {
      startActivityForResult(ScdThreeDsRegistrationErrorActivity
          .createFirstFailIntent(this), REQUEST_CODE_FOR_FIRST_FAIL_SCREEN);
    } else {
      startActivityForResult(ScdThreeDsRegistrationErrorActivity
          .createSecondFailIntent(this), REQUEST_CODE_FOR_SECOND_FAIL_SCREEN);
    }
  }

  @Override
  public void showProgress() {
    // While firstAttempt holds, opens the INIT (unexpected error) screen under 101; otherwise
    // opens the same second-failure screen under 102 that showAuthError uses.
    if (firstAttempt) {
      startActivityForResult(ScdThreeDsRegistrationErrorActivity
          .createInitIntent(this), REQUEST_CODE_FOR_FIRST_FAIL_SCREEN);
    } else {
      startActivityForResult(ScdThreeDsRegistrationErrorActivity
          .createSecondFailIntent(this), REQUEST_CODE_FOR_SECOND_FAIL_SCREEN);
    }
  }

  @Override
  public void showRegistrationError() {
    // The offline screen returns RESULT_CODE_NO_ONLINE, so firstAttempt stays true and the next
    // failure still gets the retryable screen.
    startActivityForResult(ScdThreeDsRegistrationErrorActivity
        .createOfflineInitIntent(this), REQUEST_CODE_FOR_FIRST_FAIL_SCREEN);
  }

  @Override
  public void showAttemptsLeft(@Nullable final Integer enrolled,
                               @Nullable final Integer total) {
    // total is passed as the successes argument and enrolled as the attempts argument. The success
    // screen shows the counts only when both are non-null, and because it is started under 102,
    // its result finishes this activity.
    startActivityForResult(ScdThreeDsRegistrationSuccessActivity
        .createIntent(this, total, enrolled), REQUEST_CODE_FOR_SECOND_FAIL_SCREEN);
  }

  @Override
  public void showBiometricOption(final boolean isBiometrySupported) {
    // Replaces the progress state with start content that matches biometry support; only from this
    // point does the button start registration.
    binding.progressBar.setVisibility(View.GONE);
    binding.progressBarDescription.setVisibility(View.GONE);
    showStartScreen(isBiometrySupported);

    binding.button.setOnClickListener(this::onStartClicked);
  }

  @Override
  public void showPinPrompt() {
    // Ends the flow with RESULT_OK without showing any PIN sheet.
    finishWithSuccess();
  }

  @Override
  public void showRegistrationDone() {

    // Opens the choose-PIN sheet, which takes 4 to 8 characters. Confirming goes through storePin
    // to the confirmation sheet; cancelling only hides the sheet and leaves pin as it was.
    pinDialog = PinEntryBottomSheet.builder(this)
        .setTitleRes(R.string.scd_cards3DSRegistrationChoosePinScreen_title)
        .setInfoRes(R.string.scd_cards3DSRegistrationChoosePinScreen_description)
        .setHintRes(R.string.scd_cards3DSRegistrationChoosePinScreen_textFieldPlaceholder_text)
        .setLengthConstraints(TextLengthConstraints.of(4, 8))
        .setConfirmAction(R.string.scd_generalAction_continueButton_title, this::storePin)
        .setCancelAction(R.string.general_action_cancel, this::onPinCancelled)
        .build();
    pinDialog.show();
  }

  @Override
  public void showAuthorizing() {
    hideContent();
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.progressBarDescription.setVisibility(View.VISIBLE);
    binding.progressBarDescription
        .setText(R.string.scd_cards3DSRegistrationPreparationScreen_title);
  }

  @Override
  public void showRegistering() {
    hideContent();
    binding.progressBar.setVisibility(View.VISIBLE);
    binding.progressBarDescription.setVisibility(View.VISIBLE);
    binding.progressBarDescription
        .setText(R.string.scd_cards3DSRegistrationCardsEnrollmentScreen_title);
  }

  private void showStartScreen(final boolean isBiometrySupported) {
    if (isBiometrySupported) {
      binding.icon.setImageResource(R.drawable.scd_ic_img_3ds_biometry);
      binding.title.setText(R.string.scd_cards3DSRegistrationStartScreenWithBiometry_title);
      binding.description
          .setText(R.string.scd_cards3DSRegistrationStartScreenWithBiometry_description);
    } else {
      binding.icon.setImageResource(R.drawable.scd_ic_img_3ds_nobiometry);
      binding.title.setText(R.string.scd_cards3DSRegistrationStartScreenWithoutBiometry_title);
      binding.description
          .setText(R.string.scd_cards3DSRegistrationStartScreenWithoutBiometry_description);
    }
    binding.button.setVisibility(View.VISIBLE);
    binding.title.setVisibility(View.VISIBLE);
    binding.description.setVisibility(View.VISIBLE);
    binding.icon.setVisibility(View.VISIBLE);
  }

  private void hideContent() {
    binding.button.setVisibility(View.GONE);
    binding.title.setVisibility(View.GONE);
    binding.description.setVisibility(View.GONE);
    binding.icon.setVisibility(View.GONE);
  }

  private void finishWithSuccess() {
    setResult(Activity.RESULT_OK);
    finish();
  }

  @Override
  protected void onActivityResult(final int requestCode, final int resultCode,
                                  final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Back from a 101 screen: an offline result keeps firstAttempt, any other result clears it,
    // and authorization is checked again in both cases.
    if (requestCode == REQUEST_CODE_FOR_FIRST_FAIL_SCREEN) {
      if (resultCode != ScdThreeDsRegistrationErrorActivity.RESULT_CODE_NO_ONLINE) {
        firstAttempt = false;
      }
      presenter.checkAuthorization();
    } else {
      finishWithSuccess();
    }
  }

  private void showConfirmPinDialog() {
    // Reassigns pinDialog, so the later hide calls in confirmPin and clearPin act on this
    // confirmation sheet.
    pinDialog = PinEntryBottomSheet.builder(this)
        .setTitleRes(R.string.scd_cards3DSRegistrationConfirmPinScreen_title)
        .setInfoRes(R.string.scd_cards3DSRegistrationConfirmPinScreen_description)
        .setHintRes(R.string
            .scd_cards3DSRegistrationConfirmPinScreen_textFieldPlaceholder_text)
        .setLengthConstraints(TextLengthConstraints.of(4, 8))
        .setConfirmAction(R.string.general_action_confirm, this::confirmPin)
        .setCancelAction(R.string.general_action_cancel, this::clearPin)
        .build();
    pinDialog.show();
  }

  private void onPinCancelled() {
    pinDialog.hide();
  }

  private void storePin(final String inputPin) {
    pin = inputPin;
    pinDialog.hide();
    showConfirmPinDialog();
  }

  private void confirmPin(final String confirmedPin) {
    // On a mismatch, the sheet stays open and pin is kept, so the user can type the confirmation
    // again.
    if (confirmedPin.equals(pin)) {
      pinDialog.hide();
      presenter.startPinAuth(confirmedPin);
    } else {
      TopMessage.forActivity(this)
          .showInfoWithResourceIdsAndDefaultDuration(
              R.string.scd_cards3DSRegistrationConfirmPinScreen_invalidPin_text,
              R.string.scd_cards3DSRegistrationConfirmPinScreen_invalidPin_text);
    }
  }

  private void clearPin() {
    pin = null;
    pinDialog.hide();
  }

  private void onStartClicked(final View view) {
    presenter.startRegistration();
  }

}
