/*
 * A list item holding one line of text plus an int typeface value, bound to the contact data text
 * line layout. The mask constructor lets callers leave the typeface out, in which case it becomes
 * 0. equals and hashCode use both the text and the typeface.
 */
package com.albedor.scd.app.presentation.contactdata.model;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InfoComponentTextLineModel extends ItemAdapter.Item {

    private final String lineText;
    private final int typeFace;

    public InfoComponentTextLineModel(String lineText, int typeFace) {
        super(R.layout.scd_layout_contact_data_text_line_item);
        Intrinsics.checkNotNullParameter(lineText, "lineText");

        this.lineText = lineText;
        this.typeFace = typeFace;
    }

    public InfoComponentTextLineModel(String lineText, int typeFace, int mask, DefaultConstructorMarker marker) {
        // Only bit 1 (value 2) is tested. For example, mask 2 with typeFace 5 stores 0, while mask
        // 0 keeps 5. lineText is always taken as passed and is still null-checked by the main
        // constructor.
        this(lineText, (mask & 2) != 0 ? 0 : typeFace);
    }

    public final String getLineText() {
        return this.lineText;
    }

    public final int getTypeFace() {
        return this.typeFace;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InfoComponentTextLineModel)) {
            return false;
        }
        InfoComponentTextLineModel infoComponentTextLineModel = (InfoComponentTextLineModel) obj;
        if (!Intrinsics.areEqual(this.lineText, infoComponentTextLineModel.lineText)) {
            return false;
        }

        return this.typeFace == infoComponentTextLineModel.typeFace;
    }

    public int hashCode() {
        // For example, if the text's hash is 65 and typeFace is 1, the result is 65*31+1 = 2016.
        return (this.lineText.hashCode() * 31) + this.typeFace;
    }

    public String toString() {
        return "InfoComponentTextLineModel(lineText=" + this.lineText + ", typeFace=" + this.typeFace + ")";
    }
}
