/*
 * Holds an icon ImageView and a TextView for a layout binding; subclasses pass both views to the
 * constructor, which stores them unchanged.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView text;

    protected IconTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView text) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.text = text;
    }
}
