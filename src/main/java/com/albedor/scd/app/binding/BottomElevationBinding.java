/*
 * Holds typed references to the views of a screen with an app bar and toolbar, a nested scroll
 * view with two card views, title, subtitle and footer texts, an icon, primary and secondary
 * buttons and a bottom elevation view. It declares no binding variables of its own. Subclasses
 * locate the views in the inflated layout and pass them to the constructor, which assigns each one
 * to its public final field.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BottomElevationBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    /**
     * Typed as the app's own BottomElevationView, so a subclass must cast its slot to that class
     * rather than to a plain View.
     */
    public final com.albedor.scd.app.presentation.customviews.BottomElevationView bottomElevationView;
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.Button primaryButton;
    public final androidx.core.widget.NestedScrollView nestedScrollView;
    public final android.widget.TextView titleText;
    public final android.widget.ImageView iconImage;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.Button secondaryButton;
    public final androidx.cardview.widget.CardView secondCardView;
    public final android.widget.TextView subtitleText;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final android.widget.TextView footerText;

    /**
     * The order matters, because views of the same type sit close together: two card views, two
     * buttons and three text views. Swapping two of them in a subclass call compiles without
     * complaint but binds the wrong view to the field.
     */
    protected BottomElevationBinding(Object data, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , com.albedor.scd.app.presentation.customviews.BottomElevationView bottomElevationView
            , androidx.cardview.widget.CardView cardView
            , android.widget.Button primaryButton
            , androidx.core.widget.NestedScrollView nestedScrollView
            , android.widget.TextView titleText
            , android.widget.ImageView iconImage
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , android.widget.Button secondaryButton
            , androidx.cardview.widget.CardView secondCardView
            , android.widget.TextView subtitleText
            , androidx.appcompat.widget.Toolbar toolbar
            , android.widget.TextView footerText) {
        super(data, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomElevationView = bottomElevationView;
        this.cardView = cardView;
        this.primaryButton = primaryButton;
        this.nestedScrollView = nestedScrollView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.secondaryButton = secondaryButton;
        this.secondCardView = secondCardView;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

}
