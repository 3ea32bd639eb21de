/*
 * Describes one bottom-action list item for an ItemAdapter: a fixed layout resource plus a button
 * label, with value equality on that label.
 */
package com.albedor.scd.app.presentation.dashboard.widget;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class BottomActionItemModel extends ItemAdapter.Item {
    private final String buttonText;

    public BottomActionItemModel(String buttonText) {
        super(R.layout.scd_layout_widget_bottom_action_item);
        // A null label throws before the field is set; the layout id is the same for every
        // instance.
        Intrinsics.checkNotNullParameter(buttonText, "buttonText");
        this.buttonText = buttonText;
    }

    public final String getButtonText() {
        return this.buttonText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equal only when the other object is this type with a matching label, which keeps equals
        // in line with hashCode below.
        if (!(other instanceof BottomActionItemModel) || !Intrinsics.areEqual(this.buttonText, ((BottomActionItemModel) other).buttonText)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.buttonText.hashCode();
    }

    @Override
    public String toString() {
        return "ScdWidgetBottomActionItemModel(buttonText=" + this.buttonText + ')';
    }
}
