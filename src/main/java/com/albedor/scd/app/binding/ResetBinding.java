/*
 * Exposes typed references to a reset screen's views. These are an icon, a title and a description
 * in a scrollable container, a progress bar with its own title, reset and cancel buttons, and a
 * bottom elevation view. A subclass finds the views and passes them in. The constructor
 * initialises the base binding first, then stores each argument in the final field of the same
 * name.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;

public abstract class ResetBinding extends ViewDataBinding {

    public final BottomElevationView bottomElevationView;

    public final Button cancelButton;

    public final TextView description;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final Button resetButton;

    public final NestedScrollView scrollableContainer;

    public final TextView title;

    public final TextView titleProgressBar;

    /**
     * Two Button arguments (cancelButton, resetButton) and three TextView arguments sit at
     * separate positions. Swapping two arguments of the same type still compiles but wires the
     * wrong view.
     */
    protected ResetBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final BottomElevationView bottomElevationView, final Button cancelButton
            , final TextView description, final ImageView icon, final ProgressBar progressBar
            , final Button resetButton, final NestedScrollView scrollableContainer, final TextView title
            , final TextView titleProgressBar) {
        super(bindingComponent, root, localFieldCount);
        this.bottomElevationView = bottomElevationView;
        this.cancelButton = cancelButton;
        this.description = description;
        this.icon = icon;
        this.progressBar = progressBar;
        this.resetButton = resetButton;
        this.scrollableContainer = scrollableContainer;
        this.title = title;
        this.titleProgressBar = titleProgressBar;
    }
}
