/*
 * Holds references to the views of a screen with a scrollable icon, title and description above a
 * bottom bar with an action button and a second button; ScrollableActionAltBinding fills them from
 * its mapped slots.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.BottomElevationView;

public abstract class BottomActionsAltBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final BottomElevationView bottomLayout;
    @NonNull
    public final Button callSwisscardButton;
    @NonNull
    public final TextView description;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final NestedScrollView scrollableContainer;
    @NonNull
    public final TextView title;

    /**
     * Stores each view as passed. Subclasses must follow this parameter order (action button,
     * bottom bar, second button, description, icon, scroll container, title), which differs from
     * the layout's slot order.
     */
    protected BottomActionsAltBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, BottomElevationView bottomLayout, Button callSwisscardButton, TextView description, ImageView icon, NestedScrollView scrollableContainer, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.bottomLayout = bottomLayout;
        this.callSwisscardButton = callSwisscardButton;
        this.description = description;
        this.icon = icon;
        this.scrollableContainer = scrollableContainer;
        this.title = title;
    }
}
