/*
 * Plain view whose background is filled with the branding divider color, read from the context at
 * construction; the two-argument constructor passes a default style attribute of 0.
 */
package com.albedor.tpmw.core.app.presentation.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.albedor.tpmw.branding.colors.BrandingColors;

public class DividerView extends View {
    public DividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(BrandingColors.getDividerColor(context));
    }
}
