/*
 * Holds the views of one list row (icon, title, description and their container) together with the
 * row's model and a listener, for a subclass to bind.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.selfservices.actionselection.ActionSelectionListener;
import com.albedor.scd.app.presentation.selfservices.actionselection.list.ActionSelectionListItemModel;

public abstract class ActionSelectionItemBinding extends ViewDataBinding {
    /**
     * Row data; protected, so only subclasses assign it, and it stays null until they do.
     */
    protected ActionSelectionListItemModel itemModel;
    /**
     * Holds an ActionSelectionListener rather than a view model type; null until a subclass
     * assigns it.
     */
    protected ActionSelectionListener viewModel;
    public final ConstraintLayout container;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final TextView titleView;

    protected ActionSelectionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, TextView titleView, TextView descriptionView, ConstraintLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.container = container;
    }
}
