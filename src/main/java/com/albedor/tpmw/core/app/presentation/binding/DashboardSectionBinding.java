/*
 * Inflates or wraps the dashboard section layout, whose root view is itself a CardView. inflate
 * always ends in bind, which hands that one card out both as the root and as the cardView field.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_layout_dashboard_section: the card that wraps one dashboard
 * section. The card is the root itself.
 */
public final class DashboardSectionBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardView;

  private DashboardSectionBinding(@NonNull CardView rootView, @NonNull CardView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the root take its layout params from parent;
    // attaching is done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_layout_dashboard_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardSectionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The card is the root, so it is cast rather than looked up by id; a root of any other type
    // fails here with ClassCastException.
    CardView cardView = (CardView) rootView;
    return new DashboardSectionBinding(cardView, cardView);
  }
}
