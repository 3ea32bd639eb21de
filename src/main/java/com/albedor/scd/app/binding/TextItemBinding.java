package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.dashboard.items.UserTabHeaderItemModel;

/**
 * Base binding of the user tab header item. The layout is a single TextView that shows the header
 * of the bound model.
 */
public abstract class TextItemBinding extends ViewDataBinding {

    @Bindable
    protected UserTabHeaderItemModel viewModel;

    protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setModel(@Nullable UserTabHeaderItemModel model);
}
