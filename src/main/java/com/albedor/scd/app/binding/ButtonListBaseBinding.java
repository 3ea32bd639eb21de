/*
 * Gives typed, final handles to the five views of a button list: a button, its container, a
 * divider, a list and a label. Callers use these fields instead of searching by id. A concrete
 * subclass finds the views, casts them and passes them to the protected constructor. That
 * constructor first hands the binding component, root and observed-field count to ViewDataBinding,
 * then stores each view once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.tpmw.core.app.presentation.widget.DividerView;

public abstract class ButtonListBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final Button button;
    @androidx.annotation.NonNull
    public final ConstraintLayout containerLayout;
    @androidx.annotation.NonNull
    public final DividerView divider;
    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final TextView label;

    protected ButtonListBaseBinding(Object bindingComponent, View root, int localFieldCount
            , Button button
            , ConstraintLayout containerLayout
            , DividerView divider
            , RecyclerView recyclerView
            , TextView label
    ) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.containerLayout = containerLayout;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.label = label;
    }
}
