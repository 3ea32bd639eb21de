/*
 * A CardView whose background comes from BrandingColors and whose corner radius comes from a
 * spacing dimension. These are applied in the constructor after the superclass has read the XML
 * attributes, so they replace any background color or radius set in the layout.
 */
package com.albedor.tpmw.core.app.presentation.dashboard.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * Card view styled with the branding card background color.
 */
public class ThemedCardView extends CardView {

  public ThemedCardView(Context context, AttributeSet attrs) {
    this(context, attrs, androidx.cardview.R.attr.cardViewStyle);
  }

  public ThemedCardView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyStyle(context);
  }

  private void applyStyle(Context context) {
    setCardBackgroundColor(BrandingColors.cardBackgroundColor(context));
    Resources resources = context.getResources();

    // Compat padding makes CardView reserve room for its shadow on every API level.
    setUseCompatPadding(true);
    setRadius(resources.getDimension(R.dimen.tpmw_spacing_4));
  }
}
