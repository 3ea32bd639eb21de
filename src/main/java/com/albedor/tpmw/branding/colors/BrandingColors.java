package com.albedor.tpmw.branding.colors;

import android.content.Context;

import com.albedor.tpmw.branding.R;

/**
 * Each accessor returns a colorInt resolved from the matching tpmwColor attribute through
 * ThemeColors, so Tpmw_AppTheme's values take precedence over the caller's theme. Every call
 * builds a new theme wrapper and TypedValue, and nothing is cached, so callers in frequently run
 * code should keep the result.
 */
public final class BrandingColors {

    public static int background(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorBackground);
    }

    public static int disabled(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorDisabled);
    }

    public static int divider(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorDivider);
    }

    /**
     * IconTextInputLayout uses this as the tint while an error is shown.
     */
    public static int error(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorError);
    }

    public static int negative(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorNegative);
    }

    public static int onBackground(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorOnBackground);
    }

    public static int onBackground2(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorOnBackground2);
    }

    public static int onPositive(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorOnPositive);
    }

    public static int onSurface(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorOnSurface);
    }

    public static int onSurface2(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorOnSurface2);
    }

    public static int positive(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorPositive);
    }

    public static int primary(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorPrimary);
    }

    public static int secondary(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorSecondary);
    }

    public static int section(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorSection);
    }

    public static int surface(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorSurface);
    }

    public static int toolbar(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorToolbar);
    }
}
