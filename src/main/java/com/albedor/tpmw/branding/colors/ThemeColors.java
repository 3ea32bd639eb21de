package com.albedor.tpmw.branding.colors;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import com.albedor.tpmw.branding.R;

/**
 * Util method to resolve colorInt from theme's colors-attributes.
 */
public final class ThemeColors {

    /**
     * Resolves through Tpmw_AppTheme layered over the context's theme, so the library theme's
     * values win over the caller's.
     */
    public static int resolveAttr(Context context, int color) {
        TypedValue typedValue = new TypedValue();
        Context wrapper = new ContextThemeWrapper(context, R.style.Tpmw_AppTheme);
        wrapper.getTheme().resolveAttribute(color, typedValue, true);
        return typedValue.data;
    }

    /**
     * Same as {@link #resolveAttr(Context, int)}.
     */
    public static int resolveColor(Context context, int color) {
        return resolveAttr(context, color);
    }

    /**
     * Same as {@link #resolveAttr(Context, int)}.
     */
    public static int getThemeColor(Context context, int color) {
        return resolveAttr(context, color);
    }

}
