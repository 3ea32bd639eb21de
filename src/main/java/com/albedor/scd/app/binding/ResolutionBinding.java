/*
 * Holds typed references to a resolution screen's views. These are a scroll view with three card
 * holders (card details, decline reason and resolution action), a ProgressButton used as the main
 * button inside a bottom elevation view, and the root ConstraintLayout. The constructor
 * initialises the base binding and then stores each argument in the same-named final field, so
 * callers reach the views without id lookups.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class ResolutionBinding extends ViewDataBinding {

    public final BottomElevationView bottomElevationView;

    public final CardView cardDetailsWidgetHolder;

    public final ScrollView contentScrollView;

    public final CardView declineReasonWidgetHolder;

    public final ProgressButton mainButton;

    public final CardView resolutionActionWidgetHolder;

    public final ConstraintLayout rootLayout;

    /**
     * The three CardView arguments are adjacent or near each other, so swapping any two still
     * compiles but wires the wrong holder.
     */
    protected ResolutionBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final BottomElevationView bottomElevationView, final CardView cardDetailsWidgetHolder
            , final ScrollView contentScrollView, final CardView declineReasonWidgetHolder
            , final ProgressButton mainButton, final CardView resolutionActionWidgetHolder
            , final ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.bottomElevationView = bottomElevationView;
        this.cardDetailsWidgetHolder = cardDetailsWidgetHolder;
        this.contentScrollView = contentScrollView;
        this.declineReasonWidgetHolder = declineReasonWidgetHolder;
        this.mainButton = mainButton;
        this.resolutionActionWidgetHolder = resolutionActionWidgetHolder;
        // ResolutionBindingImpl passes slot 0, the root view itself, in this argument, so this
        // field is the binding's root layout.
        this.rootLayout = rootLayout;
    }
}
