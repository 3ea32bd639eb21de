/*
 * Keeps typed references to a list item's title, subtitle, icon and checkbox views for data
 * binding. A subclass resolves the views and hands them to the constructor, which stores each in a
 * final field.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractCheckableItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;
    /**
     * Parameter order here (title, icon, subtitle, checkbox) differs from field order, so callers
     * must pass the views in exactly this order.
     */
    protected AbstractCheckableItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.ImageView iconView
        , android.widget.TextView subtitleText
        , android.widget.CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
