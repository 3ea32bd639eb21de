package com.albedor.scd.app.core.util.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.albedor.scd.app.core.util.ViewBindings;

/**
 * Visibility of a view from a flag.
 */
public final class Visibility {

    private Visibility() {
    }

    /**
     * Visible, or gone when hidden.
     */
    public static void setVisible(@NonNull View view, boolean visible) {
        ViewBindings.setVisible(view, visible);
    }
}
