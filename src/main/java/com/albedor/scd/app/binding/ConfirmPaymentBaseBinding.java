/*
 * Exposes as final fields the views of a confirmation screen: an app bar and toolbar, a scrollable
 * content area with an icon, a title and two descriptions, two card holders, and a bottom area
 * with two action buttons and a loading overlay. A subclass finds the views and passes them in
 * once through the constructor; nothing here reads or changes them.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.scd.app.presentation.selfservices.ScdConfirmProgressButton;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class ConfirmPaymentBaseBinding extends ViewDataBinding {
    public final CardView addressHolder;
    public final AppBarLayout appBarLayout;
    /**
     * ConfirmPaymentBinding fills this from the view with id bottomLayout (slot 10).
     */
    public final BottomElevationView bottomElevationView;
    /**
     * ConfirmPaymentBinding fills this with the root view (slot 0), not with the view whose id is
     * bottomLayout.
     */
    public final ConstraintLayout bottomLayout;
    public final CardView cardTypeHolder;
    public final ScdConfirmProgressButton confirmButton;
    public final NestedScrollView contentScrollView;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final FrameLayout loadingIndicatorLayout;
    public final ProgressButton mainActionButton;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final TextView topDescriptionView;

    /**
     * The fourteen view parameters follow neither field order nor layout order: confirmButton
     * comes before mainActionButton and bottomLayout sits near the end. A subclass must therefore
     * match this signature slot by slot, and the three TextView parameters can be swapped without
     * a compile error.
     */
    protected ConfirmPaymentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView addressHolder, AppBarLayout appBarLayout, BottomElevationView bottomElevationView, ScdConfirmProgressButton confirmButton, ProgressButton mainActionButton, CardView cardTypeHolder, NestedScrollView contentScrollView, TextView descriptionView, ImageView iconView, FrameLayout loadingIndicatorLayout, ConstraintLayout bottomLayout, TextView titleView, Toolbar toolbar, TextView topDescriptionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressHolder = addressHolder;
        this.appBarLayout = appBarLayout;
        this.bottomElevationView = bottomElevationView;
        this.confirmButton = confirmButton;
        this.mainActionButton = mainActionButton;
        this.cardTypeHolder = cardTypeHolder;
        this.contentScrollView = contentScrollView;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.loadingIndicatorLayout = loadingIndicatorLayout;
        this.bottomLayout = bottomLayout;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.topDescriptionView = topDescriptionView;
    }
}
