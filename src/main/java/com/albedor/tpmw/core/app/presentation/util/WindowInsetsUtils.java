/*
 * Adjusts views for the top system window inset. One path pads a view's top by the inset each time
 * insets are dispatched; the other pushes a SwipeRefreshLayout's spinner end position down by the
 * current inset height.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.view.View;
import android.view.WindowInsets;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class WindowInsetsUtils {
    private static final Logger LOG = LoggerFactory.getLogger(WindowInsetsUtils.class);

    private WindowInsetsUtils() {
    }

    public static void adjustRefreshOffset(SwipeRefreshLayout view) {
        // Adds to the current end offset, so each call shifts it further; a detached view adds 0.
        view.setProgressViewEndTarget(false, view.getProgressViewEndOffset() + getStatusBarHeight(view));
    }

    static void applyTopInset(View view, int initialTop, WindowInsets insets) {
        view.setPadding(view.getPaddingLeft(), initialTop + insets.getSystemWindowInsetTop(), view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyStatusBarPadding(View target) {
        // Captured once, so each inset dispatch recomputes from the original padding instead of
        // stacking: with 8px padding and a 24px inset, every pass sets 32.
        int initialPaddingTop = target.getPaddingTop();
        target.setOnApplyWindowInsetsListener((v, insets) -> {
            applyTopInset(target, initialPaddingTop, insets);
            return insets;
        });
    }

    public static int getStatusBarHeight(View view) {
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets != null) {
            return rootWindowInsets.getSystemWindowInsetTop();
        } else {
            LOG.debug("Tried to retrieve the status bar height of a detached view.");
            return 0;
        }
    }
}
