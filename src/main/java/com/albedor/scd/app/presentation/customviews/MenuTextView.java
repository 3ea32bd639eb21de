/*
 * Menu label that shows a disabled colour when disabled and restores its original text colours
 * otherwise. The original colours are captured on the first updateTextColor call, before any
 * colour is changed. setDisabled supplies the branding disabled colour through
 * updateTextColor$default.
 */
package com.albedor.scd.app.presentation.customviews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.albedor.tpmw.branding.colors.BrandingColors;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuTextView extends AppCompatTextView {
    private ColorStateList defaultTextColors;

    public MenuTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    public MenuTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MenuTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setDisabled(Boolean disabled) {
        // Mask 2 substitutes the branding disabled colour for the null colour argument.
        updateTextColor$default(this, disabled, (Integer) null, 2, (Object) null);
    }

    public static void updateTextColor$default(MenuTextView menuTextView, Boolean disabled, Integer color, int mask, Object obj) {
        if ((mask & 2) != 0) {
            color = Integer.valueOf(BrandingColors.getDisabledColor(menuTextView.getContext()));
        }
        menuTextView.updateTextColor(disabled, color);
    }

    public final void updateTextColor(Boolean disabled, Integer color) {
        // Captures the current colours once, before the first change. If this ran after
        // setTextColor, the disabled colour would be recorded as the default. Any colours set on
        // the view before this first call become the colours that get restored.
        if (defaultTextColors == null) {
            defaultTextColors = getTextColors();
        }
        // Only Boolean.TRUE disables. False and null restore the captured colour list.
        if (Intrinsics.areEqual(disabled, Boolean.TRUE)) {
            if (color == null) {
                color = Integer.valueOf(BrandingColors.getDisabledColor(getContext()));
            }
            setTextColor(color.intValue());
            return;
        }
        setTextColor(defaultTextColors);
    }
}
