/*
 * Holds the views of a screen with a credit text, description, icon, two buttons, a progress
 * overlay, a scroll view and a toolbar, plus a nested PaymentCardBaseBinding for the card summary.
 * Subclasses pass these in and own the binding logic.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;

public abstract class ProgressOverlayBinding extends ViewDataBinding {

  public final TextView creditText;

  public final TextView description;

  public final ImageView icon;

  public final LinearLayout rootLayout;

  public final MaterialButton primaryButton;

  /**
   * A nested binding, not a view, so it has its own pending state and rebind cycle.
   */
  public final PaymentCardBaseBinding cardSummary;

  public final ProgressOverlayView progressOverlay;

  public final MaterialButton secondaryButton;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  /**
   * rootLayout comes first and description ninth, far from creditText. Two MaterialButton and two
   * TextView parameters mean swapped arguments still compile.
   */
  protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout rootLayout, TextView creditText, ImageView icon, PaymentCardBaseBinding cardSummary,
      MaterialButton primaryButton, ProgressOverlayView progressOverlay, ScrollView scrollView,
      MaterialButton secondaryButton, TextView description, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.creditText = creditText;
    this.icon = icon;
    this.cardSummary = cardSummary;
    this.primaryButton = primaryButton;
    this.progressOverlay = progressOverlay;
    this.scrollView = scrollView;
    this.secondaryButton = secondaryButton;
    this.description = description;
    this.toolbar = toolbar;
  }

}
