/*
 * Wraps a layout whose only referenced view is a scroll view, stored in a final field after
 * ViewDataBinding receives the root and field count.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.ViewDataBinding;

public abstract class ScrollBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final ScrollView scrollView;

    protected ScrollBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
    }
}
