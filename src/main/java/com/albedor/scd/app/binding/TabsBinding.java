/*
 * Holds typed references to a tabbed screen: an app bar with toolbar, a TabLayout, a ViewPager
 * inside a SwipeRefreshLayout-based content layout, and a nested two-text binding. Subclasses pass
 * these to the constructor, which stores each one as given.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TabsBinding extends ViewDataBinding {

    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    public final android.widget.LinearLayout contentLayout;
    /**
     * A nested binding for an included layout rather than a view; its own views are reached
     * through its fields.
     */
    public final AbstractTwoTextBinding twoTextLayout;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
    public final com.google.android.material.tabs.TabLayout tabLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public final androidx.viewpager.widget.ViewPager viewPager;

    /**
     * The arguments are stored in the order given; a subclass has to supply the nested binding
     * already built.
     */
    protected TabsBinding(Object data, View root, int localFieldCount
            , com.google.android.material.appbar.AppBarLayout appBarLayout
            , android.widget.LinearLayout contentLayout
            , AbstractTwoTextBinding twoTextLayout
            , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
            , com.google.android.material.tabs.TabLayout tabLayout
            , androidx.appcompat.widget.Toolbar toolbar
            , androidx.viewpager.widget.ViewPager viewPager) {
        super(data, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.twoTextLayout = twoTextLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

}
