/*
 * Gives typed access to a screen that shows a description and three horizontal key-value rows
 * (amount, minimum payment amount, payable until) in a linear layout under an app bar and toolbar.
 * KeyValueItemBinding finds these views by id and passes them in, and each is stored in a final
 * field.
 */
package com.albedor.scd.app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractKeyValueBinding extends ViewDataBinding {
    @NonNull
    public final com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView amount;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final android.widget.TextView description;
    @NonNull
    public final android.widget.LinearLayout itemKeyValue;
    @NonNull
    public final com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView minimumPaymentAmount;
    @NonNull
    public final com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView payableUntil;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Three parameters share the HorizontalKeyValueView type, so only their position tells amount,
     * minimumPaymentAmount and payableUntil apart. Swapping two of them would compile but show
     * values in the wrong rows.
     */
    protected AbstractKeyValueBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView amount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , android.widget.TextView description
        , android.widget.LinearLayout itemKeyValue
        , com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView minimumPaymentAmount
        , com.albedor.tpmw.core.app.presentation.widget.keyvalue.HorizontalKeyValueView payableUntil
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amount = amount;
        this.appBarLayout = appBarLayout;
        this.description = description;
        this.itemKeyValue = itemKeyValue;
        this.minimumPaymentAmount = minimumPaymentAmount;
        this.payableUntil = payableUntil;
        this.toolbar = toolbar;
    }

}
