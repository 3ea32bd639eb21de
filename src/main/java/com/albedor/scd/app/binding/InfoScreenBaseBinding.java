/*
 * Holds a list view and a text view for an info screen section, plus a nullable infoSection
 * variable.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.InfoSection;

public abstract class InfoScreenBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final ScdRecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final TextView textView;
    // variables
    @androidx.annotation.Nullable
    protected InfoSection infoSection;

    protected InfoScreenBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ScdRecyclerView recyclerView
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
