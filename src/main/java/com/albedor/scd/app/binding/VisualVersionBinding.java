/*
 * Holds a NestedScrollView and a VisualVersionView for a layout binding; subclasses hand both to
 * the constructor, which stores them in final public fields.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.visualversion.view.VisualVersionView;

public abstract class VisualVersionBinding extends ViewDataBinding {

    public final NestedScrollView scrollView;
    @NonNull
    public final VisualVersionView visualVersionView;

    protected VisualVersionBinding(Object bindingComponent, View root, int localFieldCount, NestedScrollView scrollView, VisualVersionView visualVersionView) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.visualVersionView = visualVersionView;
    }
}
