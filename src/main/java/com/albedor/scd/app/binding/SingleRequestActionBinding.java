/*
 * Holds one final reference to a ScdSingleRequestActionView and passes the binding component, root
 * and local field count to ViewDataBinding.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.singlerequest.ScdSingleRequestActionView;

public abstract class SingleRequestActionBinding extends ViewDataBinding {
    @NonNull
    public final ScdSingleRequestActionView actionView;

    protected SingleRequestActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ScdSingleRequestActionView actionView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionView = actionView;
    }
}
