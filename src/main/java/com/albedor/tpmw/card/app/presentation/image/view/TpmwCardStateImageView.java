package com.albedor.tpmw.card.app.presentation.image.view;

import android.content.Context;
import android.util.AttributeSet;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.CardView2;
import com.albedor.tpmw.card.app.presentation.card.factory.CardPresenterFactory;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays the image of a card, adapted to the state of the card.
 * Active cards are shown fully opaque, all others half transparent.
 *
 * @see TpmwCardImageView
 */
public class TpmwCardStateImageView extends TpmwCardImageView {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Separate from the superclass field; clearing the image card there leaves this one set.
     */
    private TextValue card;
    private CardPresenter stateLoad;

    public TpmwCardStateImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates the view showing the placeholder until a card image is loaded.
     *
     * @param context  The application's environment.
     * @param attrs    The XML attributes of the image view.
     * @param defStyle The default style to apply to this view.
     */
    public TpmwCardStateImageView(Context context, AttributeSet attrs, int defStyle) {
        // Inherits the placeholder and image setup; the state load starts only through setCard or
        // attach.
        super(context, attrs, defStyle);
    }

    /**
     * Starts loading the associated card displaying its state. This works only if the card has been set.
     */
    private void startLoading() {
        if (card != null) {

            // Detach the previous presenter so an earlier card's state stops changing this view.
            if (stateLoad != null) {
                cancelLoading();
            }

            stateLoad = CardPresenterFactory.createCardPresenter(card);
            // The id is captured now, so log messages name the card this load was for, even if the
            // card changes later.
            stateLoad.attach(new StateCallback(card.getValue()));
            stateLoad.loadCard();
        }
    }

    /**
     * Stops loading the card by detaching the presenter from this view.
     */
    private void cancelLoading() {
        if (stateLoad != null) {
            stateLoad.detach();
            stateLoad = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // super starts the image load; this starts the state load for the same card.
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLoading();
    }

    /**
     * Sets the card and key of the card image to be loaded. This triggers the loading of
     * the card image and of the card state.
     *
     * @param card the card whose image and state are loaded
     * @param key  the key of the image to load
     */
    @Override
    public void setCard(TextValue card, Resource.Size key) {
        // Each class has its own private startLoading, so super.setCard starts only the image
        // load.
        super.setCard(card, key);
        this.card = card;
        // Runs after the field is set, otherwise the state load would use the previous card.
        startLoading();
    }

    private final class StateCallback implements CardView2 {

        private final String cardId;

        private StateCallback(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void showCardNotFound() {
            // Not-found and error leave the current alpha untouched.
            logger.warn("The card {} could not be found", cardId);
        }

        @Override
        public void showError(CoreException exception) {
            logger.warn("The loading of the card {} failed.", cardId, exception);
        }

        @Override
        public void showCard(CardViewModel card) {
            // Only ACTIVE is fully opaque; every other state, e.g. blocked, gets alpha 0.5.
            if (card.getState() == TpmwCard.CardState.ACTIVE) {
                setAlpha(1.0f);
            } else {
                setAlpha(0.5f);
            }
        }
    }
}
