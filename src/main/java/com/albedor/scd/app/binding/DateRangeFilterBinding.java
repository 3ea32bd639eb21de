/*
 * Holds final references to the views of a date-range filter: a title, a "from" and a "to" date
 * field each with its DateIconInputTextLayout, and cancel and apply buttons. The apply button is a
 * ProgressButton and the cancel button a MaterialButton. Construction passes the binding
 * component, root and local field count to ViewDataBinding and then stores each view once.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.albedor.scd.app.presentation.transaction.filter.view.DateIconInputTextLayout;
import com.albedor.tpmw.core.app.presentation.progress.ProgressButton;

public abstract class DateRangeFilterBinding extends ViewDataBinding {
    @NonNull
    public final ProgressButton applyButton;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextInputEditText fromDateEditText;
    @NonNull
    public final DateIconInputTextLayout fromDateLayout;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextInputEditText toDateEditText;
    @NonNull
    public final DateIconInputTextLayout toDateLayout;

    /**
     * Parameter order is the contract subclasses follow. For example, the apply button comes first
     * and the title fifth, regardless of where the views sit in the layout.
     */
    protected DateRangeFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressButton applyButton, MaterialButton cancelButton,
            TextInputEditText fromDateEditText, DateIconInputTextLayout fromDateLayout,
            TextView title, TextInputEditText toDateEditText, DateIconInputTextLayout toDateLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.fromDateEditText = fromDateEditText;
        this.fromDateLayout = fromDateLayout;
        this.title = title;
        this.toDateEditText = toDateEditText;
        this.toDateLayout = toDateLayout;
    }
}
