package com.albedor.tpmw.core.app.presentation.information.browserinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.webkit.WebViewClient;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarWebViewBinding;
import com.albedor.tpmw.core.app.presentation.information.InfoActivity;

/**
 * Activity to display information from a url in a web view.
 */
@Deprecated
public class BrowserInfoActivity extends InfoActivity {

    private static final String CONFIG = "CONFIG";

    /**
     * Creates a new start intent for {@link BrowserInfoActivity}.
     *
     * @param context the current context.
     * @param config  the configuration to apply to the new screen.
     * @return the new created start intent.
     */
    @Deprecated
    public static Intent createIntent(Context context, Config config) {
        // The config travels as a Parcelable extra under CONFIG. getConfig reads it back with the
        // same key.
        final Intent intent = new Intent(context, BrowserInfoActivity.class);
        intent.putExtra(CONFIG, config);
        return intent;
    }

    private Config getConfig() {
        final Config config = getIntent().getParcelableExtra(CONFIG);
        // Fails fast with a NullPointerException if the activity was started without a config, for
        // example not through createIntent.
        Preconditions.checkNotNull(config, "BrowserInfoConfig for key %s not found.", CONFIG);
        return config;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ToolbarWebViewBinding binding = ToolbarWebViewBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());

        final Config config = getConfig();
        setupToolbar(binding.toolbar, config);
        // A WebViewClient is set so that navigation stays inside this web view instead of opening
        // an external browser.
        binding.webView.setWebViewClient(new WebViewClient());
        // JavaScript follows the config, and builder() makes false the default.
        binding.webView.getSettings().setJavaScriptEnabled(config.isJavaScriptEnabled());
        binding.webView.loadUrl(config.getUrl());
    }

    public abstract static class Config implements InfoConfig {
        /**
         * javaScriptEnabled is preset to false, so callers only need to set url before build.
         */
        public static Builder builder() {
            return new $AutoValue_BrowserInfoActivity_Config.Builder()
                    .setJavaScriptEnabled2(false);
        }

        /**
         * Gets whether the JavaScript should be enabled in the web view.
         *
         * @return whether the JavaScript should be enabled in the web view.
         */
        public abstract boolean isJavaScriptEnabled();

        /**
         * Gets the url to show in the browser.
         *
         * @return the url to show in the browser.
         */
        public abstract String getUrl();

        public abstract static class Builder {
            public abstract Config build();

            public abstract Builder setToolbarTitle(String toolbarTitle);

            public abstract Builder setUrl(String url);
        }
    }
}
