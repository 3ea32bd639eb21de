package com.albedor.scd.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder for a WebView and a loading indicator frame. The constructor takes the web view
 * first, then the indicator.
 */
public abstract class WebViewBinding2 extends ViewDataBinding {

    public final FrameLayout loadingIndicator;
    @NonNull
    public final WebView webView;

    protected WebViewBinding2(Object bindingComponent, View root, int localFieldCount, WebView webView, FrameLayout loadingIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.loadingIndicator = loadingIndicator;
    }
}
