/*
 * A list item that pairs a title with a group of ScdRecyclerView model wrappers, bound to the
 * contact data component layout. Neither argument may be null. equals and hashCode are not
 * overridden here, so ItemAdapter.Item's versions apply.
 */
package com.albedor.scd.app.presentation.contactdata.model;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView;
import com.swisscard.prod.R;

import kotlin.jvm.internal.Intrinsics;

public final class ContactDataComponentModel extends ItemAdapter.Item {
    private final ScdRecyclerView.ModelWrapper[] modelWrappers;
    private final String title;

    public ContactDataComponentModel(String title, ScdRecyclerView.ModelWrapper... modelWrappers) {
        super(R.layout.scd_layout_contact_data_component_item);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(modelWrappers, "modelWrappers");
        this.title = title;
        // Keeps the varargs array itself, not a copy, and getModelWrappers returns that same
        // array. Changes made to it by a caller show up inside this model.
        this.modelWrappers = modelWrappers;
    }

    public final ScdRecyclerView.ModelWrapper[] getModelWrappers() {
        return this.modelWrappers;
    }

    public final String getTitle() {
        return this.title;
    }
}
