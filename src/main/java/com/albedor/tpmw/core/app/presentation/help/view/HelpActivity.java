/*
 * Shows the help screen. onCreate inflates the layout through HelpViewBinder, installs the
 * layout's toolbar as the action bar with an up arrow, and then binds the HelpConfig read from the
 * "config" Intent extra. Starting the activity without that extra makes onCreate fail at once.
 */
package com.albedor.tpmw.core.app.presentation.help.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.help.config.HelpConfig;

public class HelpActivity extends AppCompatActivity {

    private void loadConfig(HelpViewBinder viewBinder) {
        final Intent intent = getIntent();
        final HelpConfig config = intent.getParcelableExtra("config");
        // Fails fast with a NullPointerException when no config extra was supplied, rather than
        // failing later inside the binder.
        Preconditions.checkNotNull(config, "The config is required, but null");

        viewBinder.bindConfig(config);
    }

    private void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves exactly like the back button, returning to whatever screen started
        // this one.
        onBackPressed();

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // No parent is passed, so the root view is attached only by setContentView on the next
        // line.
        final HelpViewBinder viewBinder = HelpViewBinder.create(LayoutInflater.from(this), null);
        setContentView(viewBinder.getRoot());
        setupToolbar(findViewById(R.id.toolbar));

        loadConfig(viewBinder);
    }
}
