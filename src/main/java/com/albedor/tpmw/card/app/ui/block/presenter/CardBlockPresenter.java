package com.albedor.tpmw.card.app.ui.block.presenter;

import com.albedor.tpmw.card.app.ui.block.AbstractCardBlockPresenter;
import com.albedor.tpmw.card.app.ui.block.CardBlockView;
import com.albedor.tpmw.card.blocking.UnblockServiceImpl;
import com.albedor.tpmw.core.backgroundtask.BackgroundTask;
import com.albedor.tpmw.core.errors.CoreException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter in charge of blocking a given card.
 *
 */
public class CardBlockPresenter extends AbstractCardBlockPresenter {

    private final Logger log = LoggerFactory.getLogger(CardBlockPresenter.class);

    private final String cardId;
    private final UnblockServiceImpl blocker;

    /**
     * Construct a presenter instance which can be used to block the given card .
     *
     * @param cardId  the card id of the card to be blocked.
     * @param blocker the card action handler.
     */
    public CardBlockPresenter(final String cardId, final UnblockServiceImpl blocker) {
        this.cardId = cardId;
        this.blocker = blocker;
    }

    /**
     * The result is Void. The parameter only matches the completed callback signature.
     */
    private void onBlockSuccess(Void nothing) {
        log.debug("Blocking of card {} was successful.", cardId);
        runWithView(CardBlockView::showBlocked);
    }

    /**
     * The input is the cardId given to withInput and is unused. The error is passed to the view
     * without logging.
     */
    private void onBlockError(String input, CoreException error) {
        runWithView(view -> view.showError(error));
    }

    /**
     * Initiates the blocking of the card.
     */
    public void blockCard() {
        // Progress is shown before the task starts, so the view is in its waiting state before any
        // result can arrive.
        runWithView(CardBlockView::showBlocking);
        // The cardId is supplied through withInput. The outcome arrives in onBlockSuccess or
        // onBlockError.
        BackgroundTask.ofConsumer(blocker::block)
                .setInput(cardId)
                .setCompletedCallback(this::onBlockSuccess)
                .setFailedHandler(this::onBlockError)
                .execute();
    }
}
