package com.albedor.tpmw.core.app.presentation.dashboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;

/**
 * View widget for adding spaces between dashboard items.
 * The spacer height is given as a dimension resource.
 *
 * @param <ITEM> Dashboard item type.
 */
public final class SpacerView<ITEM> extends View implements DashboardConfig.ItemView<ITEM> {

  /**
   * spacerHeight is a dimension resource id in every constructor, not a pixel value.
   */
  public SpacerView(
      Context context,
      int spacerHeight) {
    this(context, null, spacerHeight);
  }

  public SpacerView(
      Context context,
      AttributeSet attrs,
      int spacerHeight) {
    this(context, attrs, 0, spacerHeight);
  }

  public SpacerView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int spacerHeight) {
    this(context, attrs, defStyleAttr, 0, spacerHeight);
  }

  public SpacerView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      int spacerHeight) {
    // The four-argument View constructor needs API level 21 or higher.
    super(context, attrs, defStyleAttr, defStyleRes);
    // Width fills the parent; the height resource is rounded to whole pixels, for example 8dp at
    // density 2.0 gives 16 px.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        getResources().getDimensionPixelSize(spacerHeight)
    );
    setLayoutParams(params);
  }

  @Override
  public void onItemRefresh(ITEM item, int position) {
    // No refresh necessary for spacer.
  }

  @Override
  public void onItemSkip(ITEM item, int position) {
    // No skip handling necessary for spacer.
  }
}
