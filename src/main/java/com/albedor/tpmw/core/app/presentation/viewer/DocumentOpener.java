package com.albedor.tpmw.core.app.presentation.viewer;

import android.content.Context;
import android.text.TextUtils;

import com.albedor.tpmw.core.app.presentation.content.DocumentPresentation;
import com.albedor.tpmw.core.app.presentation.information.browserinfo.view.BrowserInfoActivity;
import com.albedor.tpmw.core.app.presentation.information.htmlinfo.view.HtmlInfoActivity;

/**
 * Opens a document in the app's info screens: a link in the browser screen, HTML and text in the
 * HTML screen, titled like the document.
 */
public final class DocumentOpener {

    private DocumentOpener() {
    }

    public static void open(Context context, DocumentPresentation document) {
        switch (document.getContentType()) {
            case URL:
                context.startActivity(BrowserInfoActivity.createIntent(context,
                        BrowserInfoActivity.Config.builder()
                                .setToolbarTitle(document.getTitle())
                                .setUrl(document.getContent())
                                .build()));
                break;
            case HTML:
                context.startActivity(HtmlInfoActivity.createIntent(context,
                        HtmlInfoActivity.Config.forRawHtml(document.getTitle(), document.getContent()).build()));
                break;
            default:
                // Plain text is escaped and keeps its line breaks.
                String html = "<pre style=\"white-space: pre-wrap\">" + TextUtils.htmlEncode(document.getContent()) + "</pre>";
                context.startActivity(HtmlInfoActivity.createIntent(context,
                        HtmlInfoActivity.Config.forRawHtml(document.getTitle(), html).build()));
                break;
        }
    }
}
