/*
 * Declares the loyalty widget's views on top of the no-variables rebind body. A subclass resolves
 * them from the layout and passes them in. The three item fields are bindings of included layouts
 * rather than views, so their own rebinding has to be driven by the subclass.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.albedor.tpmw.core.app.presentation.syncstate.SyncStateView;

/**
 * Base binding of the loyalty widget on the dashboard: logo, info title and subtitle, three
 * included label-value items, the status text, the sync state with its divider, the action button
 * and a progress bar.
 */
public abstract class LoyaltyPayWidgetBinding extends NoVariablesBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView infoSubtitleText;
    @NonNull
    public final TextView infoTitleText;
    /**
     * Each item is a nested binding, so its views are reached through it.
     */
    @NonNull
    public final CardBinding itemOne;
    @NonNull
    public final CardBinding itemThree;
    @NonNull
    public final CardBinding itemTwo;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final SyncStateView syncStateView;
    /**
     * Typed as a plain View because only its visibility or layout matters here.
     */
    @NonNull
    public final View divider;

    /**
     * The items come in the order one, three, two, and subclasses must pass them in that order.
     */
    protected LoyaltyPayWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button actionButton
            , TextView infoSubtitleText
            , TextView infoTitleText
            , CardBinding itemOne
            , CardBinding itemThree
            , CardBinding itemTwo
            , ImageView logoImage
            , ProgressBar progressBar
            , TextView statusText
            , SyncStateView syncStateView
            , View divider) {
        // The no-variables base supplies the dirty flag and the empty rebind.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.infoSubtitleText = infoSubtitleText;
        this.infoTitleText = infoTitleText;
        this.itemOne = itemOne;
        this.itemThree = itemThree;
        this.itemTwo = itemTwo;
        this.logoImage = logoImage;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.syncStateView = syncStateView;
        this.divider = divider;
    }
}
