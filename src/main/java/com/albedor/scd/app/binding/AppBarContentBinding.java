/*
 * Holds typed references to the views of a layout with an app bar and toolbar, a loading
 * indicator, a no-cards text, a fragment container and a constraint root; subclasses find the
 * views and hand them to this constructor.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AppBarContentBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.FrameLayout fragmentContainer;
    public final android.widget.ProgressBar loadingIndicator;
    public final android.widget.TextView noCardsAvailable;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Arguments arrive in this fixed order, not in layout order; a subclass that passes two views
     * of the same type in swapped order would still compile but bind the wrong view.
     */
    protected AppBarContentBinding(Object data, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , android.widget.FrameLayout fragmentContainer
            , android.widget.ProgressBar loadingIndicator
            , android.widget.TextView noCardsAvailable
            , androidx.constraintlayout.widget.ConstraintLayout contentLayout
            , androidx.appcompat.widget.Toolbar toolbar) {
        super(data, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.loadingIndicator = loadingIndicator;
        this.noCardsAvailable = noCardsAvailable;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
    }

}
