/*
 * Abstract binding holding a WebView and a loading-indicator FrameLayout in final fields.
 * WebViewBindingImpl supplies the WebView from the view with id content and passes zero local
 * fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends NoVariablesBinding {
  @NonNull
  public final WebView webView;

  @NonNull
  public final FrameLayout loadingIndicator;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, FrameLayout loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.loadingIndicator = loadingIndicator;
  }
}
