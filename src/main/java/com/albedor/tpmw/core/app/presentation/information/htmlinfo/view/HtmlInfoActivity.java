package com.albedor.tpmw.core.app.presentation.information.htmlinfo.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarWebViewBinding;
import com.albedor.tpmw.core.app.presentation.information.InfoActivity;
import com.albedor.tpmw.core.app.presentation.information.presenter.InfoPresenter;
import com.albedor.tpmw.core.app.presentation.information.presenter.InfoView;
import com.albedor.tpmw.core.app.presentation.information.presenter.factory.PresenterFactory;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Activity to display custom HTML information.
 */
public class HtmlInfoActivity extends InfoActivity implements InfoView {

    private Logger logger = LoggerFactory.getLogger(HtmlInfoActivity.class);
    private static final String CONFIG = "CONFIG";

    private InfoPresenter presenter;
    private ToolbarWebViewBinding binding;

    /**
     * Creates a new start intent for {@link HtmlInfoActivity}.
     *
     * @param context the current context.
     * @param config  the configuration to apply to the new screen.
     * @return the new created start intent.
     */
    public static Intent createIntent(Context context, Config config) {
        final Intent intent = new Intent(context, HtmlInfoActivity.class);
        intent.putExtra(CONFIG, config);
        return intent;
    }

    /**
     * Fails fast with a NullPointerException if no config extra is present under CONFIG.
     */
    private Config getConfig() {
        final Config config = getIntent().getParcelableExtra(CONFIG);
        Preconditions.checkNotNull(config, "HtmlInfoConfig for key %s not found.", CONFIG);
        return config;
    }

    private void loadHtml(String html) {
        // A null base URL means relative links and resources in the HTML have nothing to resolve
        // against. The content is declared as UTF-8 text/html.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void showStringResource(int stringRes) {
        // The id is resolved through Localization, so the text shown follows the current localized
        // value.
        loadHtml(Localization.getString(stringRes));
    }

    @Override
    public void showHtml(String html) {
        loadHtml(html);
    }

    @Override
    public void showError(CoreException e) {
        logger.error("Cannot show html.", e);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // binding must be set before present is called, because present can reach loadHtml at once
        // and loadHtml uses binding.webView.
        this.binding = ToolbarWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());

        final Config config = getConfig();
        setupToolbar(binding.toolbar, config);

        // The order is create, attach, present. Attaching first lets the presenter's results reach
        // this view.
        this.presenter = PresenterFactory.create();
        this.presenter.attach(this);
        this.presenter.present(config);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches so the presenter stops addressing this destroyed activity. The field is then
        // cleared.
        this.presenter.detach();
        this.presenter = null;
    }

    abstract static public class Config implements InfoConfig {

        /**
         * Creates a new {@link Config} builder.
         *
         * @return a new {@link Config} builder.
         */
        private static Builder builder() {
            // Private, so outside code starts from a named factory such as forRawHtml, which fills
            // in type and value.
            return new $AutoValue_HtmlInfoActivity_Config.Builder();
        }

        /**
         * Gets a new configuration builder to display the given html with the given title.
         *
         * @param toolbarTitle the desired toolbar title.
         * @param html         the html to display.
         * @return the new configuration builder.
         */
        public static Builder forRawHtml(String toolbarTitle, String html) {
            // A null html here throws NullPointerException from setValue at once.
            return builder().setToolbarTitle(toolbarTitle).setType(HtmlType.HTML_RAW).setValue(html);
        }

        public abstract HtmlType getType();

        public abstract String getValue();

        public enum HtmlType {
            HTML_STRING_RESOURCE,
            HTML_RAW,
            HTML_FILENAME
        }

        abstract static public class Builder {
            abstract public Config build();

            public abstract Builder setToolbarTitle(String toolbarTitle);

            abstract Builder setType(HtmlType type);

            abstract Builder setValue(String value);
        }
    }
}
