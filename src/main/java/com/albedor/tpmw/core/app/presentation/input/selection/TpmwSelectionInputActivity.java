/*
 * Hosts a selection input screen: it reads the config from the launching Intent, shows its title
 * in a toolbar and puts a SelectionInputFragment into the scrolling container. When the fragment
 * reports a key, ResultListener turns it into the matching Option, sets it as the result under
 * "selectionInputValue" with RESULT_OK, and finishes. The close icon finishes with
 * RESULT_CANCELED.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarNestedScrollBinding;

public class TpmwSelectionInputActivity extends AppCompatActivity {

  private TpmwSelectionInputConfig selectionConfig;

  private TpmwSelectionInputConfig readConfigFromIntent() {
    TpmwSelectionInputConfig config = getIntent()
        .getParcelableExtra("selectionInputConfig");
    // A launching Intent without the "selectionInputConfig" extra makes onCreate fail here with a
    // NullPointerException.
    Preconditions.checkNotNull(config, "The selection input configuration must not be null");
    return config;
  }

  private void onCancelClicked(View v) {
    setResult(Activity.RESULT_CANCELED);
    finish();
  }

  private void setupToolbar(Toolbar toolbar, String title) {
    toolbar.setTitle(title);
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.tpmw_ic_close);
    // The navigation icon acts as cancel, so closing the screen returns RESULT_CANCELED with no
    // data.
    toolbar.setNavigationOnClickListener(this::onCancelClicked);
  }

  @Override
  public void onAttachFragment(Fragment fragment) {
    super.onAttachFragment(fragment);
    if (fragment instanceof SelectionInputFragment) {
      SelectionInputFragment selectionFragment = (SelectionInputFragment) fragment;

      // This is where the fragment gets its listener. It runs on every attach, so a fragment that
      // is attached again also receives a new ResultListener.
      selectionFragment.setListener(new ResultListener());
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Finishes without setting a result, so the caller sees the default RESULT_CANCELED.
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ToolbarNestedScrollBinding binding = ToolbarNestedScrollBinding
        .inflate(LayoutInflater.from(this));
    setContentView(binding.getRootView());
    this.selectionConfig = readConfigFromIntent();
    setupToolbar(binding.toolbar, selectionConfig.getTitle());
    SelectionInputFragment fragment = SelectionInputFragment.newInstance(selectionConfig);
    // replace puts the fragment into the view with id nestedScrollView, dropping any fragment that
    // was already there.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.nestedScrollView, fragment)
        .commit();
  }

  private class ResultListener implements SelectionInputFragment.SelectionListener {

    @Override
    public void onOptionSelected(final Optional<String> key) {
      Intent intent = new Intent();
      TpmwSelectionInputConfig.Option selectedOption;
      if (key.isPresent()) {
        // An unknown key gives null here, and the else branch below then throws
        // IllegalStateException.
        selectedOption = selectionConfig.findOption(key.get()).orNull();
      } else {
        // If no key is given, the first option is returned.
        selectedOption = selectionConfig.getOptions().get(0);
      }
      if (selectedOption != null) {
        intent.putExtra("selectionInputValue", selectedOption);
        TpmwSelectionInputActivity.this.setResult(Activity.RESULT_OK, intent);
        TpmwSelectionInputActivity.this.finish();
      } else {
        // Ends the listener call with an exception instead of setting a result; the message
        // includes the key that was looked up.
        throw new IllegalStateException(
            String.format("Unable to find the option for the given key: %s", key));
      }

    }
  }

}
