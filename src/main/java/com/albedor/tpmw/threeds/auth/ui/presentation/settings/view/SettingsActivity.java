/*
 * Hosts a settings fragment below a toolbar that has a close icon, and fills the fragment with
 * items from a SettingsConfig built by SettingsConfigFactory. The content view must be set first,
 * because both the toolbar and the fragment lookup by R.id.settings read from the inflated layout.
 * Navigating up only finishes the activity.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.albedor.tpmw.core.app.presentation.settings.SettingsFragment;
import com.albedor.tpmw.threeds.auth.ui.R;
import com.albedor.tpmw.threeds.auth.ui.databinding.SettingsBinding;
import com.albedor.tpmw.threeds.auth.ui.feature.settings.config.SettingsConfig;
import com.albedor.tpmw.threeds.auth.ui.presenter.settings.factory.SettingsConfigFactory;

public final class SettingsActivity extends AppCompatActivity {

    private SettingsBinding binding;

    private SettingsConfig settingsConfig;

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    private void setupToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(R.string.threeDS_settings_title);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // Replaces the default up arrow with a close icon. Pressing it still goes through
            // onSupportNavigateUp, which finishes the activity.
            actionBar.setHomeAsUpIndicator(R.drawable.tpmw_ic_close);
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
        binding = SettingsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        settingsConfig = SettingsConfigFactory.createSettingsConfig();
        setupToolbar();
        // The fragment is looked up in the inflated layout. If none is found at R.id.settings, no
        // items are rendered.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.settings);
        // The found fragment is cast to SettingsFragment, so a fragment of any other type at that
        // id would throw ClassCastException.
        if (fragment != null) {
            ((SettingsFragment) fragment).renderItems(settingsConfig.getItems());
        }
    }
}
