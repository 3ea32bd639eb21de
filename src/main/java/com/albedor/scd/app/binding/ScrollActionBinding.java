/*
 * Holds final references to the views of a scrolling screen with an action: toolbar, scroll view,
 * logo, description, a buttons container and a primary MaterialButton. Construction hands the
 * binding component, root and local field count to NoVariablesBinding and then assigns each view
 * once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ScrollActionBinding extends NoVariablesBinding {
    @NonNull
    public final LinearLayout buttonsLayout;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field order. Subclasses must pass buttons layout, logo,
     * scroll view, primary button, description, then toolbar.
     */
    protected ScrollActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout buttonsLayout, ImageView logoImage, ScrollView scrollView,
            MaterialButton primaryButton, TextView descriptionText, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.logoImage = logoImage;
        this.scrollView = scrollView;
        this.primaryButton = primaryButton;
        this.descriptionText = descriptionText;
        this.toolbar = toolbar;
    }
}
