/*
 * Holds one tile of an action grid: an icon resource, a title resource and the ActionType to run
 * when the tile is picked. The tile layout is fixed by the constructor's call to super, and all
 * three values are set once at construction and only read afterwards.
 */
package com.albedor.scd.app.presentation.selfservices.actionselection.grid;

import com.albedor.scd.app.core.base.ItemAdapter;
import com.albedor.scd.app.presentation.selfservices.actionselection.ActionType;
import com.swisscard.prod.R;

/**
 * A tile of an action grid: an icon, a title and the action it starts.
 */
public final class ActionSelectionGridItemModel extends ItemAdapter.Item {

    private final int imageResource;
    private final int titleResource;
    private final ActionType actionType;

    /**
     * The same tile layout id goes to super for every instance, so every tile in a grid is
     * inflated from one layout.
     */
    public ActionSelectionGridItemModel(int imageResource, int titleResource, ActionType actionType) {
        super(R.layout.scd_layout_action_selection_grid_item);
        this.imageResource = imageResource;
        this.titleResource = titleResource;
        this.actionType = actionType;
    }

    public final int getImageResource() {
        return this.imageResource;
    }

    public final int getTitleResource() {
        return this.titleResource;
    }

    public final ActionType getActionType() {
        return this.actionType;
    }
}
