/*
 * Holds direct references to the views of a screen with an app bar, a toolbar and a list, so
 * callers reach them without looking them up by id. A subclass supplies the views once through the
 * constructor, and the final fields never change afterwards.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class ActionSelectionBaseBinding extends ViewDataBinding {
    public final AppBarLayout appBarLayout;
    public final RecyclerView recyclerView;
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;

    /**
     * Argument order differs from field order (list first, toolbar last), so a subclass must pass
     * each view in exactly this slot order.
     */
    protected ActionSelectionBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView, AppBarLayout appBarLayout, LinearLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.appBarLayout = appBarLayout;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }
}
