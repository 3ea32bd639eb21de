/*
 * Shows a choice between two card problems before any replacement starts. Tapping the damaged-card
 * section opens the shared card selection screen in card replacement mode. Tapping the stolen-card
 * section dials the card-loss phone number taken from string resources. The up arrow closes the
 * screen, and each resume asks RatingManager to show its rating dialog.
 */
package com.albedor.scd.app.presentation.selfservices.cardreplacement.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.CardsBaseBinding;
import com.albedor.scd.app.core.rating.RatingManager;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.presentation.selfservices.ScdSelfServiceCardSelectionActivity;
import com.swisscard.prod.R;

public class ScdCardReplacementActionSelectionActivity extends AppCompatActivity {

  private CardsBaseBinding binding;

  /**
   * Stores the given name under the "selfService" extra.
   */
  public static Intent createIntent(Context context, String selfServiceName) {
    return new Intent(context, ScdCardReplacementActionSelectionActivity.class).putExtra(
        "selfService", selfServiceName);
  }

  private void onReplaceCardClicked(View v) {
    openCardSelection();
  }

  private void onCallClicked(View v) {
    PhoneDialer.dial(this, getString(R.string.scd_helpAndContactScreen_cardLoss_phoneNumber_value));
  }

  /**
   * "CARD_REPLACEMENT" tells the card selection screen which self-service flow to continue with
   * once a card is chosen.
   */
  private void openCardSelection() {
    startActivity(
        ScdSelfServiceCardSelectionActivity.createIntent(
            this, "CARD_REPLACEMENT"));
  }

  private void setupToolbar(Toolbar toolbar) {
    toolbar.setTitle(R.string.scd_helpAndContactScreen_replaceCard_titleLabel_text);
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    // getSupportActionBar can return null, so the back arrow is only enabled when an action bar
    // exists.
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The binding must be set before the toolbar and click listeners, because they read views from
    // it.
    binding =
        DataBindingUtil.setContentView(
            this,
            R.layout.scd_activity_card_replacement_action_selection);

    setupToolbar(binding.toolbar);
    binding.cardDamagedSection.setOnClickListener(
        v -> {
          onReplaceCardClicked(v);
        });

    binding.cardStolenSection.setOnClickListener(
        v -> {
          onCallClicked(v);
        });
  }


  @Override
  protected void onResume() {
    super.onResume();

    // This runs on every resume, including the return from card selection or the dialer.
    RatingManager.showRatingDialog(this);
  }
}
