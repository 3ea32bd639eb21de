/*
 * Keeps typed references to a title, a key-values view and a divider for data binding, stored once
 * by the constructor in final fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractKeyValuesBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View dividerView;
    @NonNull
    public final com.albedor.tpmw.core.app.presentation.keyvalues.KeyValuesView keyValuesView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * The divider is typed as a plain View, so a view of any type can be passed for it.
     */
    protected AbstractKeyValuesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleView
        , com.albedor.tpmw.core.app.presentation.keyvalues.KeyValuesView keyValuesView
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = dividerView;
        this.keyValuesView = keyValuesView;
        this.titleView = titleView;
    }

}
