package com.albedor.scd.app.presentation.selfservices.actionselection;

import com.albedor.scd.app.core.base.ItemAdapter;

/**
 * Receives the action of the entry the user picked in an action selection. The item bindings get
 * it as their presenter.
 */
public interface ActionSelectionListener extends ItemAdapter.ItemPresenter {

    void onActionSelected(ActionType actionType);
}
