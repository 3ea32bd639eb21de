/*
 * Maps each named color role of the app to a color int read from the theme. The sixteen base
 * accessors each pass one tpmwColor attribute to ThemeColors.resolveAttr. That method resolves the
 * attribute in a ContextThemeWrapper carrying the Tpmw_AppTheme style and returns the TypedValue's
 * data. The remaining methods only forward to a base accessor, so several names share one color.
 * Nothing is cached: each call builds a new wrapper and TypedValue, so a color read in a tight
 * loop is resolved again every time.
 */
package com.albedor.tpmw.branding.colors;

import android.content.Context;

import com.albedor.tpmw.branding.R;

public final class BrandingColors {

    /**
     * Returns the int the theme gives for tpmwColorBackground. resolveAttr asks for references to
     * be resolved, so an attribute pointing at a plain color resource yields that color's ARGB
     * value.
     */
    public static int background(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorBackground);
    }

    public static int disabled(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorDisabled);
    }

    public static int divider(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorDivider);
    }

    public static int error(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorError);
    }

    public static int negative(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorNegative);
    }

    public static int onBackground(Context context) {
        return ThemeColors.resolveAttr(context, R.attr.tpmwColorOnBackground);
    }

    /**
     * The "2" variants are looked up as attributes of their own, and no value is derived from
     * onBackground or onSurface.
     */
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

    // The names below are the ones the screens call; each resolves the tpmwColor attribute of its role.

    public static int getPrimaryColor(Context context) {
        // Six names, from this one through getBrandingStyle, return the primary color, so changing
        // tpmwColorPrimary in the theme changes all six at once.
        return primary(context);
    }

    public static int getBrandColor(Context context) {
        return primary(context);
    }

    public static int getHighlightTextColor(Context context) {
        return primary(context);
    }

    public static int getChargeBalanceColor(Context context) {
        return primary(context);
    }

    public static int getActiveColor(Context context) {
        return primary(context);
    }

    /**
     * Gives a color int, the primary one, not a style resource id.
     */
    public static int getBrandingStyle(Context context) {
        return primary(context);
    }

    /**
     * accentColor and getAccentColor are the two names that reach secondary.
     */
    public static int accentColor(Context context) {
        return secondary(context);
    }

    public static int getAccentColor(Context context) {
        return secondary(context);
    }

    /**
     * Six names, down to currentLabelColor, share onSurface.
     */
    public static int getPrimaryTextColor(Context context) {
        return onSurface(context);
    }

    public static int getDefaultColor(Context context) {
        return onSurface(context);
    }

    public static int getDefaultTextColor(Context context) {
        return onSurface(context);
    }

    public static int getCurrentAmountColor(Context context) {
        return onSurface(context);
    }

    public static int getCurrentColor(Context context) {
        return onSurface(context);
    }

    public static int currentLabelColor(Context context) {
        return onSurface(context);
    }

    /**
     * Nine names, down to getInactiveTextColor, share onSurface2. getSectionTitleColor and
     * getSectionTextColor use onSurface2, not the tpmwColorSection attribute.
     */
    public static int getSecondaryTextColor(Context context) {
        return onSurface2(context);
    }

    public static int getIconTintColor(Context context) {
        return onSurface2(context);
    }

    public static int getDefaultIconColor(Context context) {
        return onSurface2(context);
    }

    public static int neutralColor(Context context) {
        return onSurface2(context);
    }

    public static int getReservedColor(Context context) {
        return onSurface2(context);
    }

    public static int getNonAmountColor(Context context) {
        return onSurface2(context);
    }

    public static int getSectionTextColor(Context context) {
        return onSurface2(context);
    }

    public static int getSectionTitleColor(Context context) {
        return onSurface2(context);
    }

    public static int getInactiveTextColor(Context context) {
        return onSurface2(context);
    }

    /**
     * getInactiveColor resolves the disabled color while getInactiveTextColor resolves onSurface2,
     * so the two can differ.
     */
    public static int getDisabledColor(Context context) {
        return disabled(context);
    }

    public static int getInactiveColor(Context context) {
        return disabled(context);
    }

    /**
     * Four names, down to amountStyle, share negative. errorColor below reads the separate
     * tpmwColorError attribute.
     */
    public static int negativeColor(Context context) {
        return negative(context);
    }

    public static int getBlockedColor(Context context) {
        return negative(context);
    }

    public static int getMinusAmountColor(Context context) {
        return negative(context);
    }

    /**
     * Gives a color int, the negative one, not a style resource id.
     */
    public static int amountStyle(Context context) {
        return negative(context);
    }

    public static int errorColor(Context context) {
        return error(context);
    }

    /**
     * getAvailableColor and availableLabelColor both give the positive color.
     */
    public static int getAvailableColor(Context context) {
        return positive(context);
    }

    public static int availableLabelColor(Context context) {
        return positive(context);
    }

    public static int getDividerColor(Context context) {
        return divider(context);
    }

    /**
     * Both card background names resolve surface. background, onBackground, onBackground2,
     * onPositive, section and toolbar have no alias here and are reached only through their base
     * accessors.
     */
    public static int cardBackgroundColor(Context context) {
        return surface(context);
    }

    public static int getCardBackgroundColor(Context context) {
        return surface(context);
    }
}
