/*
 * Applies window insets to a fixed view. It passes that view and a base top padding to
 * WindowInsetsUtils.applyTopInset, then returns the insets unchanged.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.view.View;
import android.view.WindowInsets;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final int paddingTop;

    public WindowInsetsListener(View view, int paddingTop) {
        this.view = view;
        this.paddingTop = paddingTop;
    }

    @Override  // android.view.View$OnApplyWindowInsetsListener
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // Acts on the view stored in the constructor, not on the view the insets were dispatched
        // to.
        WindowInsetsUtils.applyTopInset(this.view, this.paddingTop, windowInsets);
        return windowInsets;
    }
}
