/*
 * Holds the views of a key-value screen: app bar, toolbar, a scroll view, the key-value list and a
 * frame for card selection. A subclass resolves and casts them. The protected constructor then
 * lets ViewDataBinding set up the root before storing each view in a final field.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValuesView;

public abstract class KeyValuesBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final FrameLayout cardSelection;
    @androidx.annotation.NonNull
    public final KeyValuesView keyValueItems;
    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;
    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    /**
     * Parameters are in field name order; a subclass must cast each slot to the matching type and
     * place it here.
     */
    protected KeyValuesBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppBarLayout appBarLayout
            , FrameLayout cardSelection
            , KeyValuesView keyValueItems
            , NestedScrollView scrollView
            , Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cardSelection = cardSelection;
        this.keyValueItems = keyValueItems;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}
