/*
 * Keeps the views of a layout with a scroll container, icon, title and description over a bottom
 * bar holding an action button and a second button; ScrollableActionBinding supplies them from its
 * mapped slots.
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

public abstract class BottomActionsBinding extends ViewDataBinding {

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
     * Each view is stored unchanged. Callers must pass them in this order: action button, bottom
     * bar, second button, description, icon, scroll container, title. It is not the slot order the
     * subclass maps them in.
     */
    protected BottomActionsBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton, BottomElevationView bottomLayout, Button callSwisscardButton, TextView description, ImageView icon, NestedScrollView scrollableContainer, TextView title) {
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
