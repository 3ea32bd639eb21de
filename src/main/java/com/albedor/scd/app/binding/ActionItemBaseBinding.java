/*
 * Abstract base for an action grid cell binding. It holds the icon and title views that a subclass
 * passes in, plus the item model and selection listener. Subclasses assign the model and listener
 * through their setters and read them when binding views and handling clicks.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.selfservices.actionselection.ActionSelectionListener;
import com.albedor.scd.app.presentation.selfservices.actionselection.grid.ActionSelectionGridItemModel;

public abstract class ActionItemBaseBinding extends ViewDataBinding {

    protected ActionSelectionGridItemModel mItem;
    protected ActionSelectionListener mListener;

    public final AppCompatImageView icon;
    public final TextView title;

    protected ActionItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    AppCompatImageView icon,
                                    TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
