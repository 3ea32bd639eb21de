/*
 * Screen where the user picks an authentication option for a card's 3DS registration. It is
 * started through createIntent with a card id and opens in a loading state: the continue button is
 * disabled, the progress indicator is shown, and the app bar and content are hidden. Confirming
 * forwards the key of the checked radio item to the navigation presenter. Up navigation reports a
 * cancel to the caller and finishes. On destroy, any loading dialog is dismissed and the
 * navigation presenter is detached and released.
 */
package com.albedor.tpmw.threeds.registration.app.presentation.flow.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.dialog.PinEntryDialog;
import com.albedor.tpmw.core.app.presentation.radiogroup.RadioItem;
import com.albedor.tpmw.threeds.registration.app.Tpmw3dsRegistrationApp;
import com.albedor.tpmw.threeds.registration.app.databinding.CardRegistrationBinding;
import com.albedor.tpmw.threeds.registration.app.feature.flow.CardNavigation;

public class ThreeDsRegistrationFlowActivity extends AppCompatActivity {

  private CardNavigation navigation;

  private PinEntryDialog loadingDialog;

  private CardRegistrationBinding binding;

  /**
   * Creates an intent to start the ThreeDsRegistrationFlowActivity.
   *
   * @param context the context to start the activity with.
   * @param cardId  id of the card to register.
   * @return the intent.
   */
  public static Intent createIntent(Context context, String cardId) {
    Intent intent = new Intent(context, ThreeDsRegistrationFlowActivity.class);
    // The "cardId" key must match the one getCardId reads back.
    intent.putExtra("cardId", cardId);
    return intent;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding has to exist before setupViews, which reaches every view through it.
    binding = CardRegistrationBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRootView());
    setupViews();

    // A missing extras bundle or card id makes Preconditions throw a NullPointerException here,
    // before the screen can be used.
    getCardId();

    Tpmw3dsRegistrationApp.getComponent();
    throw null;
  }

  @Override
  protected void onDestroy() {
    // The dialog is dismissed first so that it does not outlive the activity's window.
    dismissLoadingDialog();
    navigation.detach();
    // The reference is cleared so the destroyed activity no longer holds the presenter.
    navigation = null;
    super.onDestroy();
  }

  private void dismissLoadingDialog() {
    // The null check, together with clearing the field, makes repeated calls harmless.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
      loadingDialog = null;
    }
  }

  private String getCardId() {
    final Bundle extras = getIntent().getExtras();
    // getExtras returns null when the intent carries no extras at all.
    Preconditions.checkNotNull(extras, "Extras are required for ThreeDsRegistrationFlowActivity.");
    final String cardId = extras.getString("cardId");
    Preconditions.checkNotNull(cardId, "Card id is required for ThreeDsRegistrationFlowActivity.");
    return cardId;
  }

  private void setupViews() {
    // The button starts disabled; until the content is shown, only the progress indicator is
    // visible.
    binding.continueButton.setEnabled(false);
    binding.continueButton.setOnClickListener(this::onConfirmClicked);

    binding.progress.setVisibility(View.VISIBLE);
    binding.progress.show();
    binding.appBarLayout.setVisibility(View.GONE);
    binding.content.setVisibility(View.GONE);

    setupToolbar(binding.toolbar);
  }

  private void onConfirmClicked(View confirmButton) {
    final Optional<RadioItem> checkedItem = binding.authMethodSelections.getCheckedItem();
    // With no option checked, a click does nothing.
    if (checkedItem.isPresent()) {
      navigation.selectCard(checkedItem.get().getKey());
    }
  }

  private void setupToolbar(Toolbar toolbar) {
    setSupportActionBar(toolbar);
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setTitle("");
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // The explanation screen finishes itself when it receives this RESULT_CANCELED.
    setResult(RESULT_CANCELED);
    finish();
    return true;
  }
}
