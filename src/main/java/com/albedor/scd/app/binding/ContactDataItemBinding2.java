/*
 * Binds one checkbox row of a contact-data list: it shows the item's checkbox text and forwards
 * clicks on the row layout to a click handler. The setters store the item or the handler, set a
 * dirty bit and request a rebind. Bit 0x1 marks an item change, 0x2 a handler change and 0x4 a
 * full rebind, and executeBindings applies only the parts those bits select. The handler is not
 * pushed into any view; onItemClick reads it when the click happens.
 */
package com.albedor.scd.app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.ui.listener.PositionClickListener;

public class ContactDataItemBinding2 extends ContactDataItemBinding implements PositionClickListener.Callback {

    /**
     * Made once in the constructor and set on the row layout; clicks return to onItemClick on this
     * binding.
     */
    private final View.OnClickListener callback8;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The checkbox has no binding expression, so it is found by id and put in slot 2 of the
        // three-slot array; slot 0 is the root layout and slot 1 the bound text view.
        sViewsWithIds.put(com.swisscard.prod.R.id.checkbox, 2);
    }
    // measured dirty bits
    private long dirtyFlags = -1;

    public ContactDataItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The slot count 3 must exceed the highest slot used, which is index 2 for the checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContactDataItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the checkbox from slot 2 first, then the root from 0, then the text
        // from 1.
        super(bindingComponent, root, 0
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
                );
        this.layout.setTag(null);
        this.checkBoxText.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so that the first executeBindings, which runs with bit 0x4,
        // has a listener to attach.
        this.callback8 = new PositionClickListener(this, 1);
        // rebind dirty flags
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A full rebind refreshes the text, through mask 0x5, and sets the click listener.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 routes to setItem and id 5 to setClickHandler; any other id returns false and
        // changes nothing.
        if (6 == variableId) {
            setItem((com.albedor.scd.app.presentation.contactdata.model.CheckBoxItemModel) variable);
        }
        else if (5 == variableId) {
            setClickHandler((com.albedor.scd.app.presentation.contactdata.model.ContactDataClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickHandler(com.albedor.scd.app.presentation.contactdata.model.ContactDataClickListener ClickHandler) {
        // The handler is stored in the contactDataItem field and only read on click, so its bit
        // 0x2 causes a rebind pass but no view change.
        this.contactDataItem = ClickHandler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setItem(com.albedor.scd.app.presentation.contactdata.model.CheckBoxItemModel Item) {
        // Stored in the contactData field; bit 0x1 refreshes the text.
        this.contactData = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under the lock so that a bit set concurrently by a
            // setter survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemCheckBoxText = null;
        com.albedor.scd.app.presentation.contactdata.model.CheckBoxItemModel item = this.contactData;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the text null, and the text view is then cleared.
                if (item != null) {
                    // read item.checkBoxText
                    itemCheckBoxText = item.getCheckBoxText();
                }
        }
        // The listener only needs setting on a full rebind, since callback8 is final.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layout.setOnClickListener(this.callback8);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkBoxText, itemCheckBoxText);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int position, android.view.View clickedView) {
        // contactDataItem != null
        boolean contactDataItemJavaLangObjectNull = false;
        // clickHandler
        com.albedor.scd.app.presentation.contactdata.model.ContactDataClickListener clickHandler = contactDataItem;



        // Only the handler is checked, not the item; the clicked view is passed on and the
        // position is ignored.
        contactDataItemJavaLangObjectNull = (clickHandler) != (null);
        if (contactDataItemJavaLangObjectNull) {




            clickHandler.onClick(clickedView);
        }
    }

}
