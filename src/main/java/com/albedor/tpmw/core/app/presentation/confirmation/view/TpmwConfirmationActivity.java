/*
 * Shows a confirmation screen whose image, texts and button label come from a
 * TpmwConfirmationConfig parcelable passed in the launching intent's extras under
 * "CONFIRMATION_CONFIG". onCreate inflates the binding, reads and checks the config, fills the
 * views, and then sets up the toolbar. Both the confirmation button and the toolbar's up arrow
 * leave the screen through finishWithResult. Either way the caller receives RESULT_OK, so it
 * cannot tell by result code which one the user pressed.
 */
package com.albedor.tpmw.core.app.presentation.confirmation.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.confirmation.config.TpmwConfirmationConfig;
import com.albedor.tpmw.core.app.presentation.binding.ConfirmationBinding;

/**
 * A generic confirmation view.
 */
public class TpmwConfirmationActivity extends AppCompatActivity {

  /**
   * This is the single exit path for both the button and up navigation, and it always reports
   * RESULT_OK before finishing.
   */
  private void finishWithResult() {
    setResult(RESULT_OK);
    finish();
  }

  private void bindConfig(ConfirmationBinding binding, TpmwConfirmationConfig config) {
    binding.image.setImageResource(config.image());
    binding.title.setText(config.title());
    binding.topDescription.setText(config.topDescription());
    // When the middle description is absent, its whole container is hidden rather than only the
    // text view inside it.
    if (config.middleDescription().isPresent()) {
      binding.middleDescriptionContainer.setVisibility(View.VISIBLE);
      binding.middleDescription.setText(config.middleDescription().get());
    } else {
      binding.middleDescriptionContainer.setVisibility(View.GONE);
    }
    // The bottom description has no container, so the text view itself is shown or hidden.
    if (config.bottomDescription().isPresent()) {
      binding.bottomDescription.setVisibility(View.VISIBLE);
      binding.bottomDescription.setText(config.bottomDescription().get());
    } else {
      binding.bottomDescription.setVisibility(View.GONE);
    }
    binding.confirmationButton.setText(config.confirmationButtonName());
    binding.confirmationButton.setOnClickListener(this::onConfirmClick);
  }

  private void onConfirmClick(View v) {
    finishWithResult();
  }

  private void setupToolbar(ConfirmationBinding binding) {
    setSupportActionBar(binding.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      // An empty title leaves only the up arrow visible instead of the activity label.
      actionBar.setTitle("");
    }
  }

  /**
   * Returning true tells the framework that up navigation was handled here, by finishing with a
   * result.
   */
  @Override
  public boolean onSupportNavigateUp() {
    finishWithResult();
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The binding is inflated without a parent, and setContentView attaches its root as the whole
    // screen.
    ConfirmationBinding binding = ConfirmationBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRoot());
    Bundle extras = getIntent().getExtras();
    // If the activity is started without extras, checkNotNull throws a NullPointerException with
    // this message, so the failure happens in onCreate rather than later in bindConfig.
    Preconditions.checkNotNull(extras, "Extras are required for TpmwConfirmationActivity.");
    // The key must match the one the launcher used to put the config; a different key yields null
    // and the next check throws.
    TpmwConfirmationConfig config =
        extras.getParcelable("CONFIRMATION_CONFIG");
    Preconditions.checkNotNull(config, "Config is required for TpmwConfirmationActivity.");
    bindConfig(binding, config);
    setupToolbar(binding);
  }

}
