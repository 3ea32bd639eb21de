/*
 * Keeps final references to two image views and to title and subtitle text views, set once by a
 * subclass.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextPairBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final ImageView imageView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * imageView comes before iconView here, while the fields list iconView first; both are
     * ImageView, so a swap is not caught by the compiler.
     */
    protected IconTextPairBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView titleView, ImageView iconView, TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
    }
}
