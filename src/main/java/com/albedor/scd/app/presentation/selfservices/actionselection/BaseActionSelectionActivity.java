package com.albedor.scd.app.presentation.selfservices.actionselection;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.presentation.selfservices.ScdSelfServiceCardSelectionActivity;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.ScdCardBlockActivity;

/**
 * A screen that offers self-service actions and starts the one the user picks: the card
 * selection of a self service, a phone call, or the block screen of a card.
 */
public abstract class BaseActionSelectionActivity<B extends ViewDataBinding> extends BaseToolbarActivity<B>
        implements ActionSelectionListener {

    @Override
    public void onActionSelected(ActionType actionType) {
        handleAction(actionType);
    }

    protected void handleAction(ActionType actionType) {
        if (actionType instanceof ActionType.StartCardSelectionAction) {
            startActivity(ScdSelfServiceCardSelectionActivity.createIntent(this,
                    ((ActionType.StartCardSelectionAction) actionType).getSelfServiceType()));
        } else if (actionType instanceof ActionType.PhoneDialAction) {
            PhoneDialer.dial(this, getString(((ActionType.PhoneDialAction) actionType).getPhoneNumberResource()));
        } else if (actionType instanceof ActionType.StartCardBlockAction) {
            startActivity(ScdCardBlockActivity.createIntent(this,
                    ((ActionType.StartCardBlockAction) actionType).getConfig()));
        }
    }
}
