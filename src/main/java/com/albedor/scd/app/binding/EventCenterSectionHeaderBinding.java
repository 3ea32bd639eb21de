/*
 * Holds a section header's icon and title views, along with a bindable SectionHeaderModel slot
 * that subclasses fill. The constructor stores both views after the base binding is initialised.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.presentation.eventcenter.widget.model.SectionHeaderModel;

public abstract class EventCenterSectionHeaderBinding extends ViewDataBinding {

    public final AppCompatImageView icon;

    @Bindable
    protected SectionHeaderModel model;

    public final TextView title;

    protected EventCenterSectionHeaderBinding(final Object bindingComponent, final View root, final int localFieldCount
            , final AppCompatImageView icon, final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
    }
}
