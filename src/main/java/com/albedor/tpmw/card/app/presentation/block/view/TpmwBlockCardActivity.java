/*
 * Screen that asks the user to confirm blocking the card it inherits from CardDetailActivity, then
 * reports the outcome. onCreate builds a presenter for that card and attaches this activity as its
 * view. It then shows the confirm dialog, whose callback calls the presenter. The presenter
 * answers through showBlocking, showBlocked (which finishes the screen) or showError.
 */
package com.albedor.tpmw.card.app.presentation.block.view;

import android.content.Context;
import android.os.Bundle;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.card.app.ui.block.CardBlockView;
import com.albedor.tpmw.card.app.ui.block.factory.CardBlockerFactory;
import com.albedor.tpmw.card.app.ui.block.presenter.CardBlockPresenter;
import com.albedor.tpmw.card.app.ui.action.CardDetailActivity;
import com.albedor.tpmw.core.errors.CoreException;

public class TpmwBlockCardActivity extends CardDetailActivity implements CardBlockView {
    private CardBlockPresenter presenter;

    /**
     * The dialog passes a context, but blocking needs only the presenter.
     */
    private void confirmBlock(Context context) {
        presenter.blockCard();
    }

    private void setupViews() {
        int blockCardTitle = R.string.card_blockCard_title;
        setDialogMessage(blockCardTitle);
        setDialogTitle(R.string.card_blockCard_description);
        showDialog(blockCardTitle, context -> confirmBlock(context));
        resetDialog();
    }

    @Override
    public void showBlocking() {
        hideProgress();
    }

    @Override
    public void showBlocked() {
        finishOk();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be created and attached before setupViews, because the dialog's
        // confirm callback calls it.
        presenter = CardBlockerFactory.create(getCardInfo().getValue());
        presenter.attach(this);
        setupViews();
    }

    @Override
    public void showError(CoreException exception) {
        handleError(exception);
    }
}
