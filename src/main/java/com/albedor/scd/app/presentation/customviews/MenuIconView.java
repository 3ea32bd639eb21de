/*
 * Menu icon that tints itself grey-out style when disabled and restores a remembered tint
 * otherwise. setImageTintList records the default colour of the first non-null tint list it
 * receives, and updateColorFilter later restores that colour. When no tint list was ever recorded,
 * the branding default icon colour is used instead. setDisabled goes through
 * updateColorFilter$default, which fills in the branding disabled colour.
 */
package com.albedor.scd.app.presentation.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.albedor.tpmw.branding.colors.BrandingColors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuIconView extends AppCompatImageView {
    private Integer defaultTintColor;

    public MenuIconView(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces defStyleAttr with 0 and leaves attributeSet as given, because bit 1 is
        // not set.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public MenuIconView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MenuIconView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setDisabled(Boolean disabled) {
        // Mask 2 makes updateColorFilter$default replace the null tint with the branding disabled
        // colour, so updateColorFilter always receives a non-null tint from this path.
        updateColorFilter$default(this, disabled, (Integer) null, 2, (Object) null);
    }

    public static void updateColorFilter$default(MenuIconView menuIconView, Boolean disabled, Integer tintColor, int mask, Object obj) {
        if ((mask & 2) != 0) {
            tintColor = Integer.valueOf(BrandingColors.getDisabledColor(menuIconView.getContext()));
        }
        menuIconView.updateColorFilter(disabled, tintColor);
    }

    public final void updateColorFilter(Boolean disabled, Integer tintColor) {
        // Only Boolean.TRUE counts as disabled. False and null both take the restore branches.
        if (Intrinsics.areEqual(disabled, Boolean.TRUE)) {
            setColorFilter(tintColor == null ? BrandingColors.getDisabledColor(getContext()) : tintColor.intValue());
        } else if (this.defaultTintColor != null) {
            Integer color = this.defaultTintColor;
            Intrinsics.checkNotNull(color);
            setColorFilter(color.intValue());
        } else {
            setColorFilter(BrandingColors.getDefaultIconColor(getContext()));
        }
    }

    public void setImageTintList(ColorStateList colorStateList) {
        if (this.defaultTintColor == null) {
            // Records a colour only while none is stored. A first call with null leaves the field
            // null, so a later non-null list can still be recorded. After that, later lists change
            // the view's tint but not this remembered colour.
            this.defaultTintColor = colorStateList == null ? null : Integer.valueOf(colorStateList.getDefaultColor());
        }
        super.setImageTintList(colorStateList);
    }
}
