/*
 * Explanation screen in front of the 3DS registration flow. Its headline, description and button
 * text come as resource ids in the intent. The primary button starts the registration activity for
 * a result. RESULT_OK switches to a success state, whose done button finishes the screen, and
 * RESULT_CANCELED finishes the screen at once. A result for any other request code puts the
 * initial texts back.
 */
package com.albedor.tpmw.threeds.registration.app.presentation.flow.view;

import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.card.app.ui.action.BaseCardActivity;
import com.albedor.tpmw.threeds.registration.app.R;

public final class ThreeDsRegistrationFlowWithExplanationActivity extends BaseCardActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    showInitialState();
  }

  private int getButtonText() {
    // 0 is the default for a missing extra, so a missing or zero id fails checkArgument with an
    // IllegalArgumentException.
    final int buttonText = getIntent().getIntExtra("buttonText", 0);
    Preconditions.checkArgument(buttonText != 0, "button text invalid");
    return buttonText;
  }

  private String getCardId() {
    final String cardId = getIntent().getStringExtra("cardId");
    Preconditions.checkNotNull(cardId, "cardId invalid");
    return cardId;
  }

  private int getDescription() {
    final int description = getIntent().getIntExtra("description", 0);
    Preconditions.checkArgument(description != 0, "description invalid");
    return description;
  }

  private int getHeadline() {
    final int title = getIntent().getIntExtra("title", 0);
    Preconditions.checkArgument(title != 0, "headline invalid");
    return title;
  }

  private void retryFlow() {
    startFlow(getCardId());
  }

  private void showInitialState() {
    showInfo(getHeadline());
    showSecondaryButton(getDescription());
    // Each tap reads the card id from the intent again, so a missing id fails on the tap, not in
    // onCreate.
    showPrimaryButton(getButtonText(), this::retryFlow);
  }

  private void showSuccessState() {
    showInfo(R.string.threeDSRegistration_cardRegistration_successTitle);
    showSecondaryButton(R.string.threeDSRegistration_cardRegistration_successMessage);
    showPrimaryButton(R.string.general_action_done, this::finish);
  }

  private void startFlow(String cardId) {
    // The request code lets onActivityResult tell this flow's result apart from others.
    startActivityForResult(ThreeDsRegistrationFlowActivity.createIntent(this, cardId), REQ_START_THREE_DS_FLOW);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // For this request, a result code other than OK or CANCELED leaves the screen as it is.
    if (requestCode == REQ_START_THREE_DS_FLOW) {
      if (resultCode == RESULT_OK) {
        showSuccessState();
      } else if (resultCode == RESULT_CANCELED) {
        finish();
      }
    } else {
      // This also runs in onCreate, so a missing title, description or button text stops the
      // screen as soon as it is created.
      showInitialState();
    }
  }

  private static final int REQ_START_THREE_DS_FLOW = 100;
}
