/*
 * Holds final references to the views of a card header: an action button, a divider, a logo image
 * and subtitle and title texts. The binding component, root and local field count go straight to
 * ViewDataBinding.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.albedor.tpmw.core.app.presentation.widget.DividerView;

public abstract class CardHeaderBinding2 extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final DividerView divider;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * Each view is assigned once here. The parameters are in a fixed order that subclasses must
     * match when they pass views from their mapped array.
     */
    protected CardHeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            Button actionButton, DividerView divider, ImageView logoImage, TextView subtitleText,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.divider = divider;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }
}
