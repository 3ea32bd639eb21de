package com.albedor.tpmw.core.app.presentation.topmessage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The top message container, which takes the status bar into account.
 */
public class TopMessageViewContainer extends FrameLayout {
    public TopMessageViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns 0 when the parent is not a ViewGroup or reports a negative y.
     */
    private int getParentYLocation() {
        int yLocation = 0;
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            int[] result = new int[2];
            parent.getLocationInWindow(result);
            if (result[1] >= 0) {
                yLocation = result[1];
            }
        }

        return yLocation;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // tricky -> WindowInsets are used to determine the height of the status bar
        WindowInsets windowInsets = getRootWindowInsets();
        // When no insets are available yet, the padding falls back to 0.
        int statusBarHeight = windowInsets != null ? windowInsets.getSystemWindowInsetTop() : 0;

        // subtract the Y location of the parent, for containers that do not start at the top of the window
        statusBarHeight -= getParentYLocation();

        // set padding on an 'empty' FrameLayout, which moves the top message below the status bar
        if (statusBarHeight < 0) {
            statusBarHeight = 0;
        }
        // Padding is computed once, on attach. Later inset changes are not applied.
        setPadding(0, statusBarHeight, 0, 0);
    }
}
