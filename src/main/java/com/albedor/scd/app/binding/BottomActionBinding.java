/*
 * Declares the public, final view references of a layout that has a bottom elevation area with a
 * progress button, a title and icon, a scrolling card of items with a recycler view, a progress
 * label and a card view. It keeps no state beyond these fields. A concrete subclass finds the
 * views in the inflated tree and hands them to the protected constructor, which forwards the
 * component, root and local field count to ViewDataBinding before storing each view.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class BottomActionBinding extends ViewDataBinding
{
  @NonNull
  public final BottomElevationView bottomElevationView;
  @NonNull
  public final ProgressButton progressButton;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final AppCompatImageView iconImage;
  @NonNull
  public final ConstraintLayout cardItemsHolder;
  @NonNull
  public final NestedScrollView scrollContent;
  @NonNull
  public final ScdRecyclerView recyclerView;
  @NonNull
  public final ConstraintLayout itemsLayout;
  @NonNull
  public final TextView progressLabel;
  @NonNull
  public final CardView cardView;

  /**
   * Every view arrives already resolved from the subclass, and nothing is looked up here.
   * localFieldCount tells ViewDataBinding how many observable local fields the subclass will
   * track, and subclasses that observe nothing pass 0.
   */
  protected BottomActionBinding(@NonNull Object bindingComponent, @NonNull View root,
      int localFieldCount, @NonNull BottomElevationView bottomElevationView,
      @NonNull ProgressButton progressButton, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconImage, @NonNull ConstraintLayout cardItemsHolder,
      @NonNull NestedScrollView scrollContent, @NonNull ScdRecyclerView recyclerView,
      @NonNull ConstraintLayout itemsLayout, @NonNull TextView progressLabel,
      @NonNull CardView cardView) {
    super(bindingComponent, root, localFieldCount);
    this.bottomElevationView = bottomElevationView;
    this.progressButton = progressButton;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.cardItemsHolder = cardItemsHolder;
    this.scrollContent = scrollContent;
    this.recyclerView = recyclerView;
    this.itemsLayout = itemsLayout;
    this.progressLabel = progressLabel;
    this.cardView = cardView;
  }
}
