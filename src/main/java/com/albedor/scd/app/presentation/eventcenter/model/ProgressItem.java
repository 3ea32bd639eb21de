/*
 * List item with no data of its own, bound to the progress-item layout.
 */
package com.albedor.scd.app.presentation.eventcenter.model;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.swisscard.prod.R;

public final class ProgressItem extends ItemAdapter.Item {

    public ProgressItem() {
        super(R.layout.scd_layout_list_progress_item);
    }
}
