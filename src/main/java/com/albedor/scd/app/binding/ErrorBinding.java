/*
 * Exposes typed references to the views of an error screen. These are an icon, a title and a
 * description, three buttons (primary, secondary and tertiary), a progress bar, a nested scroll
 * view and a bottom elevation view. A subclass finds the views and hands them to the constructor,
 * which first initialises the base binding and then stores each view in its final field. Callers
 * then read the fields directly instead of looking views up by id.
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

public abstract class ErrorBinding extends ViewDataBinding {

    public final BottomElevationView bottomElevationView;

    public final Button button;

    public final TextView description;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final NestedScrollView nestedScrollView;

    public final Button secondaryButton;

    public final Button tertiaryButton;

    public final TextView title;

    /**
     * Three Button arguments come in a row, and description, icon and title are spread apart. A
     * swapped argument of the same type compiles and wires the wrong view.
     */
    protected ErrorBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final BottomElevationView bottomElevationView, final Button button, final Button secondaryButton, final Button tertiaryButton
            , final NestedScrollView nestedScrollView, final TextView description, final ImageView icon
            , final ProgressBar progressBar, final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.bottomElevationView = bottomElevationView;
        this.button = button;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.nestedScrollView = nestedScrollView;
        // Fields are assigned in neither field nor parameter order, but each one still takes the
        // parameter of the same name, so reordering these lines changes nothing.
        this.title = title;
        this.icon = icon;
        this.progressBar = progressBar;
        this.description = description;
    }
}
