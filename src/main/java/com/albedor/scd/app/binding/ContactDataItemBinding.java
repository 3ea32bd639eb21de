/*
 * Holds the views of a checkbox row (the checkbox, its label and the enclosing layout), plus the
 * row's item model and click listener for a subclass to bind.
 */
package com.albedor.scd.app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.albedor.scd.app.presentation.contactdata.model.CheckBoxItemModel;
import com.albedor.scd.app.presentation.contactdata.model.ContactDataClickListener;

public abstract class ContactDataItemBinding extends ViewDataBinding {
    /**
     * Row model of type CheckBoxItemModel; null until a subclass assigns it.
     */
    protected CheckBoxItemModel contactData;
    /**
     * Holds the ContactDataClickListener, not an item model; also null until a subclass assigns
     * it.
     */
    protected ContactDataClickListener contactDataItem;
    public final MaterialCheckBox checkBox;
    public final TextView checkBoxText;
    public final ConstraintLayout layout;

    protected ContactDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCheckBox checkBox, ConstraintLayout layout, TextView checkBoxText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.layout = layout;
        this.checkBoxText = checkBoxText;
    }
}
