/*
 * Turns an HTML screen configuration into a single call on the attached InfoView, chosen by its
 * type. A string resource id is passed on. Raw HTML is forwarded unchanged. A file name is read
 * through the RawResourceSource given at creation. Every view call goes through runWithView from
 * BasePresenter, and a CoreException from reading a file reaches the view as showError.
 */
package com.albedor.tpmw.core.app.presentation.information.presenter.impl;

import com.albedor.tpmw.core.app.presentation.information.htmlinfo.view.HtmlInfoActivity;
import com.albedor.tpmw.core.app.presentation.information.presenter.InfoPresenter;
import com.albedor.tpmw.core.device.RawResourceSource;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A presenter class to load and render html information content.
 */
public final class HtmlInfoPresenter extends InfoPresenter {

    private final Logger logger = LoggerFactory.getLogger(HtmlInfoPresenter.class);

    private RawResourceSource loader;

    private HtmlInfoPresenter(final RawResourceSource loader) {
        this.loader = loader;
    }

    public static InfoPresenter create(final RawResourceSource loader) {
        return new HtmlInfoPresenter(loader);
    }

    private void loadHtmlFile(String filename) {
        try {
            // readRaw may throw CoreException; it is caught here and handed to the view, which in
            // HtmlInfoActivity logs the error and finishes the screen.
            String html = loader.readRaw(filename);
            this.runWithView(view -> view.showHtml(html));
        } catch (CoreException error) {
            this.runWithView(view -> view.showError(error));
        }
    }

    private void showRawHtml(String html) {
        this.runWithView(view -> view.showHtml(html));
    }

    private void showStringResource(int stringRes) {
        this.runWithView(view -> view.showStringResource(stringRes));
    }

    @Override
    public void present(HtmlInfoActivity.Config config) {
        switch (config.getType()) {
            case HTML_STRING_RESOURCE:
                // The value must hold the resource id as decimal text. Integer.parseInt throws
                // NumberFormatException for anything else, and that exception is not caught here.
                showStringResource(Integer.parseInt(config.getValue()));
                break;
            case HTML_RAW:
                showRawHtml(config.getValue());
                break;
            case HTML_FILENAME:
                loadHtmlFile(config.getValue());
                break;
            default:
                logger.error("Unknown config type: {}", config.getType());
        }
    }
}
