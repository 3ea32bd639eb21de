/*
 * Binds a layout made of a web view and a loading indicator, both inside a root FrameLayout. The
 * public constructor maps the root into a three-slot array. The private one casts slot 1 to
 * WebView and slot 2 to FrameLayout for WebViewBinding, then keeps slot 0 as the root, tags it and
 * queues a bind.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.swisscard.prod.R;

/**
 * Binds the FAQ details screen: the web view and its loading indicator. No variables are bound.
 */
public class WebContentBinding2 extends WebViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is taken by the root, so the web view and the indicator use slots 1 and 2.
        sViewsWithIds.put(R.id.webView, 1);
        sViewsWithIds.put(R.id.loadingIndicator, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootView;

    public WebContentBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 3 is the root plus the two ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WebContentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The loading indicator is cast to FrameLayout here, so the layout must declare it as one.
        super(bindingComponent, root, 0
            , (WebView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root's binding tag and then links this binding to it through setRootTag.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
