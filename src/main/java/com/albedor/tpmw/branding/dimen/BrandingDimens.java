/*
 * Gives layout spacings in whole pixels for the current screen. Six fixed sizes each read one
 * tpmw_spacing dimension resource through dimenPixelSize. The role names further down forward to
 * one of those sizes, so a role's spacing changes only by pointing it at another size or by
 * editing the resource. spacing60 has no role name here.
 */
package com.albedor.tpmw.branding.dimen;

import android.content.Context;

import androidx.annotation.DimenRes;

import com.albedor.tpmw.branding.R;

@SuppressWarnings("unused")
public final class BrandingDimens {

    public static int spacing8(Context context) {
        return dimenPixelSize(context, R.dimen.tpmw_spacing_8);
    }

    public static int spacing12(Context context) {
        return dimenPixelSize(context, R.dimen.tpmw_spacing_12);
    }

    public static int spacing16(Context context) {
        return dimenPixelSize(context, R.dimen.tpmw_spacing_16);
    }

    public static int spacing52(Context context) {
        return dimenPixelSize(context, R.dimen.tpmw_spacing_52);
    }

    public static int spacing60(Context context) {
        return dimenPixelSize(context, R.dimen.tpmw_spacing_60);
    }

    public static int spacing68(Context context) {
        return dimenPixelSize(context, R.dimen.tpmw_spacing_68);
    }

    /**
     * getDimensionPixelSize converts the resource to pixels and rounds to an int, keeping any
     * nonzero size at least 1 pixel. If the resource is 16dp, density 1.5 gives 24 and density 2
     * gives 32.
     */
    private static int dimenPixelSize(Context context, @DimenRes int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    // The names below are the ones the screens call; each gives the spacing of its role.

    public static int getDefaultMargin(Context context) {
        return spacing16(context);
    }

    public static int getHorizontalMargin(Context context) {
        return spacing16(context);
    }

    public static int getVerticalMargin(Context context) {
        return spacing8(context);
    }

    public static int getSpacing(Context context) {
        return spacing8(context);
    }

    public static int getKeyValueSpacing(Context context) {
        return spacing8(context);
    }

    public static int getCardSpacing(Context context) {
        return spacing12(context);
    }

    /**
     * The two card offsets differ only in the resource they read: spacing52 here, spacing68 for
     * portrait.
     */
    public static int getCardOffset(Context context) {
        return spacing52(context);
    }

    public static int getPortraitCardOffset(Context context) {
        return spacing68(context);
    }
}
