package com.albedor.tpmw.card.app.presentation.details;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.CardView2;
import com.albedor.tpmw.card.app.presentation.card.factory.CardPresenterFactory;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import kotlin.jvm.functions.Function1;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Text view that loads the card with a given {@linkplain TextValue card id} and shows the text
 * that the given formatter creates from it.
 *
 * <p>If a card is not found or fails to load, the view will be hidden.
 */
public final class TpmwCardTextView extends AppCompatTextView {

    private final Logger logger = LoggerFactory.getLogger(TpmwCardTextView.class);

    private CardViewModel cardViewModel;
    private Function1<? super CardViewModel, String> textFormatter;

    private CardPresenter detailsPresenter;

    public TpmwCardTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TpmwCardTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    private void updateText() {
        Function1<? super CardViewModel, String> formatter = this.textFormatter;
        CardViewModel viewModel = this.cardViewModel;
        // Text is set only once both the formatter and a loaded card exist. Until then, visibility
        // and text stay as they are.
        if (formatter != null && viewModel != null) {
            // Makes the view visible again after an earlier not-found or load error hid it.
            setVisibility(VISIBLE);
            String value = formatter.invoke(viewModel);
            setText(value);
        }
    }

    /**
     * Shows the card identified by {@code cardId}.
     *
     * <p>The latest {@code showCardDetail} will be used to update the text when the card data
     * finished loading.
     *
     * @param cardId         identifier of the card to show
     * @param showCardDetail formatter for the card info text
     */
    public void displayCard(
            final String cardId,
            final Function1<? super CardViewModel, String> showCardDetail) {
        // The formatter is stored before loading starts, so a result delivered during loadCard
        // already uses it.
        this.textFormatter = showCardDetail;
        if (detailsPresenter != null) {
            detailsPresenter.detach();
        }
        CardPresenter cardPresenter = CardPresenterFactory.createCardPresenter(TextValue.of(cardId));
        // Attaching before loadCard ensures the result has a receiver.
        cardPresenter.attach(new CardLoadCallback());
        cardPresenter.loadCard();
        this.detailsPresenter = cardPresenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reapplies the cached card on re-attach. No new load is started here.
        updateText();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (detailsPresenter != null) {
            detailsPresenter.detach();
        }
        // After detach no further results arrive. Only a new displayCard loads the card again.
        detailsPresenter = null;
    }

    /**
     * Receives the presenter's results and switches this view between hidden and showing the
     * formatted card text.
     */
    private final class CardLoadCallback implements CardView2 {

        @Override
        public void showCardNotFound() {
            logger.debug("Card not found.");
            // The view stays hidden until a later showCard makes it visible.
            setVisibility(GONE);
        }

        @Override
        public void showError(final CoreException exception) {
            logger.debug("Failed to load card.", exception);
            setVisibility(GONE);
        }

        @Override
        public void showCard(final CardViewModel cardViewModel) {
            TpmwCardTextView.this.cardViewModel = cardViewModel;
            updateText();
        }
    }

}
