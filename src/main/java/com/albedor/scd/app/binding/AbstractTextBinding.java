package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds a single TextView, which is also the root of the layout.
 */
public abstract class AbstractTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView textView;

    protected AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
