/*
 * Shows a 3-D Secure settings screen with a toolbar and a list of two entries. The first entry
 * opens the registration flow through a prepared Intent, and the second opens EmCertIdActivity.
 * onCreate inflates the layout by data binding, builds the immutable entry list and hands it to
 * the SettingsFragment declared in the layout. It then installs the toolbar as the action bar with
 * an up arrow, and pressing up just finishes the activity.
 */
package com.albedor.scd.app.presentation.threeds.settings;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.binding.InfoBaseBinding;
import com.albedor.scd.app.presentation.threeds.registration.view.ScdThreeDsRegistrationActivity;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingsFragment;
import com.albedor.tpmw.threeds.auth.ui.presentation.emcert.view.EmCertIdActivity;
import com.swisscard.prod.R;

import java.util.List;

/** Activity that shows 3DS settings with registration option */
public class ScdThreedsSettingsRegistrationActivity extends AppCompatActivity {

  /**
   * Assigned once in onCreate; setupToolbar reads the toolbar from it, so it must be set before
   * that call.
   */
  private InfoBaseBinding binding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_threeds_registration_settings);
    populateSettingList(buildSettingItems());
    setupToolbar();
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  private void setupToolbar() {
    binding.toolbar.setTitle(R.string.scd_settingsScreen_threeDSecure_titleLabel_text);
    // The toolbar found by id is installed as the support action bar; getSupportActionBar may
    // still return null, hence the guard before enabling the up arrow.
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  private void populateSettingList(List<SettingEntry> settingItems) {
    // The fragment is found by its layout id; if none is present the entries are silently not
    // shown, and a fragment of another type would fail the cast with ClassCastException.
    Fragment settingsFragment = getSupportFragmentManager().findFragmentById(R.id.threedsRegistrationSettingList);
    if (settingsFragment != null) {
      ((SettingsFragment) settingsFragment).renderItems(settingItems);
    }
  }

  private List<SettingEntry> buildSettingItems() {
    // Entries render in the order added: registration first, EmCertId second.
    return ImmutableList.<SettingEntry>builder()
        .add(
            SettingItem.intentItem(
                    new Intent(ScdThreeDsRegistrationActivity.createIntent(this, true)))
                .setIcon(R.drawable.scd_ic_3d_secure)
                .setTitle(R.string.scd_cards3DSRegistrationSettingsScreen_setup3DSecureButton_title)
                .setDescription(
                    R.string.scd_cards3DSRegistrationSettingsScreen_setup3DSecureButton_subTitle)
                .build())
        .add(
            SettingItem.activityItem(EmCertIdActivity.class)
                .setIcon(R.drawable.scd_ic_emcertid)
                .setTitle(R.string.scd_cards3DSRegistrationSettingsScreen_showEmCertIDButton_title)
                .setDescription(R.string.scd_cards3DSRegistrationSettingsScreen_showEmCertIDButton_subTitle)
                .build())
        .build();
  }
}
