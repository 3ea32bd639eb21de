/*
 * Hosts the signed documents list. onCreate reads the config from the "documentConfig" intent
 * extra, inflates the layout, titles the toolbar from the config and places a
 * SignedDocumentsFragment built with the same config into R.id.container. The config is read first
 * because both the toolbar and the fragment need it.
 */
package com.albedor.tpmw.authentication.app.presentation.documents.signed.view;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.ActivityDocumentsBinding;
import com.albedor.tpmw.authentication.app.presentation.documents.signed.config.TpmwSignedDocumentsConfig;

public class TpmwSignedDocumentsActivity extends AppCompatActivity {

    private TpmwSignedDocumentsConfig config;

    /**
     * Throws NullPointerException with the given message when the intent carries no config under
     * this key.
     */
    private TpmwSignedDocumentsConfig readConfigFromIntent() {
        return Preconditions.checkNotNull(
                getIntent().getParcelableExtra("documentConfig"),
                "Config is required, but null."
        );
    }

    private void setUpToolbar(Toolbar toolbar) {
        toolbar.setTitle(config.getTitle());
        // The title is set on the toolbar before it becomes the support action bar, and the up
        // arrow is enabled only when an action bar is present.
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showDocumentsFragment() {
        SignedDocumentsFragment fragment = SignedDocumentsFragment.newInstance(config);

        // Replace, not add, so the container holds only this fragment each time onCreate runs.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back button; returning true marks the navigation
        // as handled.
        onBackPressed();

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = readConfigFromIntent();
        ActivityDocumentsBinding binding = ActivityDocumentsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setUpToolbar(binding.toolbar);
        showDocumentsFragment();
    }
}
