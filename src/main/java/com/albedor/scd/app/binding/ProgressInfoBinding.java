/*
 * Exposes typed references to the views of a progress information screen. These are an icon, a
 * title and a description, a progress bar with its own caption text, a button, a scrollable
 * container and a bottom elevation view. The constructor passes the first three arguments to the
 * base binding, then stores each view argument in the field of the same name. Subclasses supply
 * the views.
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

public abstract class ProgressInfoBinding extends ViewDataBinding {

    public final BottomElevationView bottomElevationView;

    public final Button button;

    public final TextView description;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final TextView progressBarDescription;

    public final NestedScrollView scrollableContainer;

    public final TextView title;

    /**
     * Three TextView arguments (description, progressBarDescription, title) share a type, so
     * swapping two of them still compiles but wires the wrong text view.
     */
    protected ProgressInfoBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final BottomElevationView bottomElevationView, final Button button, final TextView description
            , final ImageView icon, final ProgressBar progressBar, final TextView progressBarDescription
            , final NestedScrollView scrollableContainer, final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.bottomElevationView = bottomElevationView;
        this.button = button;
        this.description = description;
        this.icon = icon;
        this.progressBar = progressBar;
        this.progressBarDescription = progressBarDescription;
        this.scrollableContainer = scrollableContainer;
        this.title = title;
    }
}
