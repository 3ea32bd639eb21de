package com.albedor.scd.app.dashboard.items;

import com.albedor.scd.app.core.base.ItemAdapter;

/**
 * Listener for handling actions when {@link UserTabClickableItemModel} actions are clicked.
 */
public interface UserTabActionListener extends ItemAdapter.ItemPresenter {

    /**
     * Called if an {@link UserTabClickableItemModel} is clicked that has assigned an action.
     *
     * @param action The action to be executed
     */
    void onAction(UserTabAction action);
}
