/*
 * Holds a button and a plain view from a dashboard layout, plus two bindable slots: an item model
 * and a listener. These slots have no setters here and are left for subclasses to fill; the
 * @Bindable marks give each slot a property id for change notifications.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.dashboard.widget.BottomActionItemModel;
import com.albedor.scd.app.presentation.dashboard.widget.BottomActionListener;

public abstract class DashboardBinding extends ViewDataBinding {

    @Bindable
    protected BottomActionItemModel item;

    @Bindable
    protected BottomActionListener state;

    public final Button button;

    public final View viewField;

    /**
     * Takes viewField before button, unlike the field order, so callers must pass the two views in
     * this order.
     */
    protected DashboardBinding(final Object bindingComponent, final View root, final int localFieldCount, final View viewField, final Button button) {
        super(bindingComponent, root, localFieldCount);
        this.viewField = viewField;
        this.button = button;
    }
}
