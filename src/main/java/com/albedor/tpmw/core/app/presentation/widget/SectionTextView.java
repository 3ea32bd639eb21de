/*
 * Text view that takes its text color from a static default shared by all instances and applied
 * once in the constructor.
 */
package com.albedor.tpmw.core.app.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.albedor.tpmw.branding.colors.BrandingColors;

public class SectionTextView extends AppCompatTextView {
    /**
     * Read only at construction, so set it before inflating; views that already exist keep their
     * color, and until it is set the value is 0.
     */
    private static int defaultTextColor;

    public SectionTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public static void setDefaultStyles(Context context) {
        setDefaultTextColor(BrandingColors.getSectionTextColor(context));
    }

    public static void setDefaultTextColor(int color) {
        SectionTextView.defaultTextColor = color;
    }

    public SectionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(defaultTextColor);
    }
}
