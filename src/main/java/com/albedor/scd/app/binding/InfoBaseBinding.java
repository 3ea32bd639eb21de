/*
 * Holds the views of an info screen: app bar, toolbar, icon, title, description and a divider. A
 * subclass finds them and hands them to the protected constructor, which calls ViewDataBinding
 * first and then keeps each view in a final field.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class InfoBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final TextView description;
    /**
     * Typed only as View, so any view class can serve as the divider without a narrower cast.
     */
    @androidx.annotation.NonNull
    public final View divider;
    @androidx.annotation.NonNull
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final TextView title;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    protected InfoBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , TextView description
            , View divider
            , ImageView icon
            , TextView title
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.title = title;
        this.toolbar = toolbar;
    }
}
