/*
 * Gives typed access to the views of a detail screen: an app bar and toolbar, a scrolling
 * container with icon, title and description, and a bottom area with a button. DetailBinding finds
 * these views by id and hands them to this constructor, which stores each one in a final field
 * that screens read directly.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractDetailBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final com.albedor.scd.app.presentation.customviews.BottomElevationView bottomElevationView;
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollableContainer;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Views arrive in alphabetical order of their field names, not layout order. Two parameters
     * share a type, title and description, so passing them the wrong way round would compile but
     * bind the wrong view.
     */
    protected AbstractDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.albedor.scd.app.presentation.customviews.BottomElevationView bottomElevationView
        , android.widget.Button button
        , android.widget.TextView description
        , android.widget.ImageView icon
        , androidx.core.widget.NestedScrollView scrollableContainer
        , android.widget.TextView title
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomElevationView = bottomElevationView;
        this.button = button;
        this.description = description;
        this.icon = icon;
        this.scrollableContainer = scrollableContainer;
        this.title = title;
        this.toolbar = toolbar;
    }

}
