/*
 * Screen for unblocking a card: onCreate builds an unblock presenter for the card id taken from
 * getCardInfo, attaches this activity as its view, and then sets up the dialog whose action calls
 * the presenter's unblockCard. The presenter reports back through the UnblockView callbacks. On
 * success the activity finishes with finishOk, and on failure the exception goes to handleError.
 */
package com.albedor.tpmw.card.app.presentation.unblock.view;

import android.content.Context;
import android.os.Bundle;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.card.app.ui.action.CardDetailActivity;
import com.albedor.tpmw.card.app.presentation.unblock.UnblockView;
import com.albedor.tpmw.card.app.presentation.unblock.factory.UnblockPresenterFactory;
import com.albedor.tpmw.card.app.presentation.unblock.impl.UnblockPresenterImpl;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Activity implementation for unblocking a card.
 */
public class TpmwUnblockCardActivity extends CardDetailActivity implements UnblockView {

    private UnblockPresenterImpl presenter;

    /**
     * Asks the presenter to unblock the card.
     *
     * @param context of this action
     */
    private void startUnblock(Context context) {
        // The context argument is unused; the parameter exists only so that this::startUnblock
        // fits the action type that showDialog takes.
        presenter.unblockCard();
    }

    /**
     * Initializes all specific views.
     */
    private void setupViews() {
        int unblockCardTitle = R.string.card_unblockCard_title;
        setDialogMessage(unblockCardTitle);
        setDialogTitle(R.string.card_unblockCard_description);
        showDialog(unblockCardTitle, this::startUnblock);
        resetDialog();
    }

    @Override
    public void onUnblockSucceeded() {
        finishOk();
    }

    @Override
    public void onUnblockingStarted() {
        hideProgress();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be created and attached before setupViews runs, because the dialog
        // action registered there calls presenter.unblockCard.
        presenter = UnblockPresenterFactory.createUnblockPresenter(getCardInfo().getValue());
        presenter.attach(this);
        setupViews();
    }

    @Override
    public void onUnblockFailed(CoreException exception) {
        handleError(exception);
    }
}
