/*
 * Holds final references to the views of an error dialog: title, description, subtitle and bottom
 * texts, a divider, an icon image, a scroll container, and primary and secondary buttons. The
 * binding component, root and local field count go to ViewDataBinding, and each view is stored
 * once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final Button secondaryButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView titleText;

    /**
     * The parameter order differs from the field order. Subclasses must pass views in this order:
     * title, description, subtitle, divider, icon, scroll view, bottom text, primary button, then
     * secondary button.
     */
    protected ErrorDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView descriptionText, TextView subtitleText, View divider,
            ImageView iconImage, NestedScrollView scrollView, TextView bottomText,
            Button primaryButton, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.divider = divider;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.bottomText = bottomText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }
}
