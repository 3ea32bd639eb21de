/*
 * Hosts StringInputFragment as a full screen and returns the result to the calling activity. It
 * reads the config from the Intent extra "keyStringInputConfig", sets the toolbar title from it,
 * and places the fragment in the scroll container. A submitted value returns RESULT_OK with the
 * extra "keyStringInputValue", and the close icon returns RESULT_CANCELED.
 */
package com.albedor.tpmw.core.app.presentation.input.string;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarNestedScrollBinding;

public class TpmwStringInputActivity extends AppCompatActivity {
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof StringInputFragment) {
            ((StringInputFragment) fragment).setListener(new ResultListener());
        }
    }

    // Any configuration change closes the input screen
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Nothing calls setResult before finish here, so the caller gets the platform default of
        // RESULT_CANCELED unless a value was already submitted.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarNestedScrollBinding binding = ToolbarNestedScrollBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());
        TpmwStringInputConfig config = getStringInputConfig();
        setupToolbar(binding.toolbar, config.getTitle());
        StringInputFragment fragment = StringInputFragment.newInstance(config);
        // replace puts the fragment in the scroll container, replacing any fragment already there.
        getSupportFragmentManager().beginTransaction().replace(R.id.nestedScrollView, fragment).commit();
    }

    private void setupToolbar(Toolbar toolbar, String str) {
        toolbar.setTitle(str);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.tpmw_ic_close);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View obj0) {
                TpmwStringInputActivity.this.onCancel(obj0);
            }
        });
    }

    private TpmwStringInputConfig getStringInputConfig() {
        // It uses the same key the fragment uses for its arguments, so one config object serves
        // both.
        TpmwStringInputConfig config = (TpmwStringInputConfig) getIntent().getParcelableExtra("keyStringInputConfig");
        Preconditions.checkNotNull(config, "The string input configuration must not be null");
        return config;
    }

    private void onCancel(View view) {
        // An explicit cancel, so the caller receives no value extra.
        setResult(RESULT_CANCELED);
        finish();
    }

    private class ResultListener implements StringInputFragment.ValueListener {
        private ResultListener() {
        }

        @Override
        public void onValueSubmitted(String value) {
            Intent resultIntent = new Intent();
            // The caller reads the text back under this key; any value reaching here already
            // differs from the current one.
            resultIntent.putExtra("keyStringInputValue", value);
            TpmwStringInputActivity.this.setResult(RESULT_OK, resultIntent);
            TpmwStringInputActivity.this.finish();
        }
    }
}
