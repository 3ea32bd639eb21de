/*
 * Gives typed access to a result information screen. It covers an icon and a title, two subtitle
 * texts, and a card holding two description texts, all inside a nested scroll view. It also covers
 * primary and secondary MaterialButtons in a bottom elevation view, a progress overlay and the
 * root layout. A subclass finds the views and passes them in, and the constructor stores each in
 * the same-named final field after initialising the base binding.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.tpmw.branding.widget.ProgressOverlayView;

public abstract class ResultInfoBinding extends ViewDataBinding {

    public final BottomElevationView bottomElevationView;

    public final TextView description1;

    public final TextView description2;

    public final CardView descriptionContainer;

    public final ImageView icon;

    public final NestedScrollView nestedScrollView;

    public final MaterialButton primaryButton;

    public final ProgressOverlayView progressView;

    /**
     * Holds the root view of the layout; ResultInfoBindingImpl passes slot 0 here.
     */
    public final ConstraintLayout rootLayout;

    public final MaterialButton secondaryButton;

    public final TextView subtitle1;

    public final TextView subtitle2;

    public final TextView title;

    /**
     * Parameters follow the alphabetical order of the field names, not the layout order. Five
     * TextView and two MaterialButton arguments share types, so a swap among them still compiles
     * but binds the wrong view.
     */
    protected ResultInfoBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final BottomElevationView bottomElevationView, final TextView description1, final TextView description2
            , final CardView descriptionContainer, final ImageView icon, final NestedScrollView nestedScrollView
            , final MaterialButton primaryButton, final ProgressOverlayView progressView, final ConstraintLayout rootLayout
            , final MaterialButton secondaryButton, final TextView subtitle1, final TextView subtitle2
            , final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.bottomElevationView = bottomElevationView;
        this.description1 = description1;
        this.description2 = description2;
        this.descriptionContainer = descriptionContainer;
        this.icon = icon;
        this.nestedScrollView = nestedScrollView;
        this.primaryButton = primaryButton;
        this.progressView = progressView;
        this.rootLayout = rootLayout;
        this.secondaryButton = secondaryButton;
        this.subtitle1 = subtitle1;
        this.subtitle2 = subtitle2;
        this.title = title;
    }
}
