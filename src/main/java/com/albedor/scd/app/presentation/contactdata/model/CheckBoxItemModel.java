/*
 * A list item that shows one checkbox label, bound to the checkbox item layout through the
 * ItemAdapter.Item constructor. The label must not be null. equals and hashCode look only at the
 * label, so two separate items with the same text compare equal.
 */
package com.albedor.scd.app.presentation.contactdata.model;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class CheckBoxItemModel extends ItemAdapter.Item {

    private final String checkBoxText;

    public CheckBoxItemModel(String checkBoxText) {
        super(R.layout.scd_layout_checkbox_item);
        Intrinsics.checkNotNullParameter(checkBoxText, "checkBoxText");
        this.checkBoxText = checkBoxText;
    }

    public final String getCheckBoxText() {
        return this.checkBoxText;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CheckBoxItemModel)) {
            return false;
        }
        CheckBoxItemModel checkBoxItemModel = (CheckBoxItemModel) obj;
        if (!Intrinsics.areEqual(this.checkBoxText, checkBoxItemModel.checkBoxText)) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        // The constructor's null check guarantees the label is non-null, so its hash is used
        // directly without a null branch.
        return this.checkBoxText.hashCode();
    }

    public String toString() {
        return "CheckBoxItemModel(checkBoxText=" + this.checkBoxText + ")";
    }
}
