/*
 * Shows one card's detail screen. It reads the card id from the launch intent and loads the card
 * through a presenter. When the presenter's callback delivers the card, it fills the toolbar, a
 * one-card switcher, the embedded details fragment and the lock section. The lock section only
 * appears for cards offering card management, and its label, support button and quick-action grid
 * depend on whether the card is blocked by the cardholder, blocked by the issuer, or not blocked.
 * The presenter is created in onCreate and released in onDestroy, while the action adapter is
 * built on first use and then reused.
 */
package com.albedor.scd.app.presentation.card.details.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.albedor.scd.app.binding.AppBarToolbarBinding;
import com.albedor.scd.app.core.base.SimpleAdapter;
import com.albedor.scd.app.core.util.PhoneDialer;
import com.albedor.scd.app.core.util.SelfServiceCards;
import com.albedor.scd.app.core.util.CardTextFormatter;
import com.albedor.scd.app.presentation.dashboard.ScdIssuingAccountDetailActivity;
import com.albedor.scd.app.presentation.selfservices.actionselection.ActionType;
import com.albedor.scd.app.presentation.selfservices.actionselection.BaseActionSelectionActivity;
import com.albedor.scd.app.presentation.selfservices.actionselection.grid.ActionSelectionGridItemModel;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.BlockScreenConfig;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.CardView2;
import com.albedor.tpmw.card.app.presentation.card.factory.CardPresenterFactory;
import com.albedor.tpmw.card.app.presentation.cardswitcher.view.CardSwitcherView;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdCardDetailsActivity extends BaseActionSelectionActivity<AppBarToolbarBinding> {

    private final Logger logger = LoggerFactory.getLogger(ScdIssuingAccountDetailActivity.class);

    private CardPresenter cardPresenter;
    private SimpleAdapter<ActionSelectionGridItemModel> actionAdapter;



    /**
     * The id is stored as a plain string under "cardId", the same key onCreate reads back, so the
     * two must change together.
     */
    public static Intent newIntent(Context context, TextValue cardId) {
        Intent intent = new Intent(context, ScdCardDetailsActivity.class);
        intent.putExtra("cardId", cardId.getValue());
        return intent;
    }

    /**
     * Dials the card-loss number, and createActions adds it for every card whatever its state.
     */
    private ActionSelectionGridItemModel createCardStolenAction() {
        return new ActionSelectionGridItemModel(
                R.drawable.scd_ic_card_details_card_stolen_action,
                R.string.scd_cardDetailsScreen_cardStolen_quickAction_title_text,
                new ActionType.PhoneDialAction(R.string.scd_helpAndContactScreen_cardLoss_phoneNumber_value)
        );
    }

    /**
     * Either blocked state yields the unlock icon and title, and any other state yields the lock
     * ones. Both variants start the block flow with a config that carries the card's current
     * state.
     */
    private ActionSelectionGridItemModel createLockAction(CardViewModel cardModel) {
        int iconId;
        int titleId;
        if (cardModel.getState() == TpmwCard.CardState.BLOCKED_BY_CARDHOLDER || cardModel.getState() == TpmwCard.CardState.BLOCKED_BY_ISSUER) {
            iconId = R.drawable.scd_ic_card_details_card_unlock_action;
            titleId = R.string.scd_cardDetailsScreen_unlockCard_quickAction_title_text;
        } else {
            iconId = R.drawable.scd_ic_card_details_card_lock_action;
            titleId = R.string.scd_cardDetailsScreen_lockCard_quickAction_title_text;
        }
        return new ActionSelectionGridItemModel(
                iconId,
                titleId,
                new ActionType.StartCardBlockAction(createBlockScreenConfig(cardModel))
        );
    }

    /**
     * The lock action always comes first and the stolen-card action second, and this list order is
     * what the adapter receives.
     */
    private List<ActionSelectionGridItemModel> createActions(CardViewModel cardModel) {
        List<ActionSelectionGridItemModel> actions = new ArrayList<>();
        actions.add(createLockAction(cardModel));
        actions.add(createCardStolenAction());

        return actions;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_card_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // The callback is attached before loadCard so it is registered when the result is
            // delivered. If the intent has no "cardId" extra, getStringExtra returns null and that
            // null is passed to TextValue.of.
            PresenterCallback presenterCallback = new PresenterCallback();
            cardPresenter = CardPresenterFactory.createCardPresenter(TextValue.of(getIntent().getStringExtra("cardId")));
            cardPresenter.attach(presenterCallback);
            cardPresenter.loadCard();

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity's own teardown runs.
        releasePresenter();
        super.onDestroy();
    }

    /**
     * Nulling the field after detaching makes a repeated call do nothing.
     */
    private void releasePresenter() {
        if (cardPresenter != null) {
            cardPresenter.detach();
            cardPresenter = null;
        }
    }


    private BlockScreenConfig createBlockScreenConfig(CardViewModel card) {
        // The last digits and the title can each be absent, in which case orNull hands null to
        // maskedCardLabel.
        String maskedCardLabel = CardTextFormatter.maskedCardLabel(card.getLastDigits().orNull(), card.getOptionalTitle().orNull());
        return new BlockScreenConfig(card.getCardType().getValue(), card.getDisplayName(), maskedCardLabel, card.getState());
    }

    private void callPhone (String phoneNumber, View view) {
        PhoneDialer.dial(this, phoneNumber);
    }


    /**
     * The position is not used, because showCard gives the switcher a list holding only this one
     * card.
     */
    private void onCardSelected(CardViewModel card, int i) {
        updateWidget(card);
    }

    /**
     * The RecyclerView lookup and adapter wiring happen only once, and any later call just
     * replaces the items with a freshly built action list.
     */
    private void showActions (CardViewModel card){
        if (actionAdapter == null) {
            RecyclerView availableCardActions = getBinding().availableCardLayout.findViewById(R.id.actionSelectionRecyclerView);
            actionAdapter = new SimpleAdapter<>();
            actionAdapter.setItemPresenter(this);
            availableCardActions.setAdapter(actionAdapter);
        }
        actionAdapter.setItems(createActions(card));
    }

    /**
     * For a card without the CARD_MANAGEMENT self service, none of the lock views below are
     * touched and they keep their layout defaults.
     */
    private void updateLockState(CardViewModel card){
        View availableCardLayout = getBinding().availableCardLayout;
        // Lock state and lock actions are only shown for cards supporting card management
        if (SelfServiceCards.hasSelfService(card.getTpmwCard(), "CARD_MANAGEMENT")) {
            TextView cardLockLabel = availableCardLayout.findViewById(R.id.cardTemporarilyLocked);
            // The label shows for both blocked states, while the support button shows only for an
            // issuer block.
            setVisible(cardLockLabel, card.getState() == TpmwCard.CardState.BLOCKED_BY_CARDHOLDER
                    || card.getState() == TpmwCard.CardState.BLOCKED_BY_ISSUER);
            Button cardLockButton = availableCardLayout.findViewById(R.id.supportButton);
            setVisible(cardLockButton, card.getState() == TpmwCard.CardState.BLOCKED_BY_ISSUER);
            // Example: BLOCKED_BY_ISSUER gives an accent-coloured label, a button that dials the
            // support line, and a hidden action grid. BLOCKED_BY_CARDHOLDER gives a label in the
            // cardholder-lock colour, a hidden button, and a grid with the unlock action. Any
            // other state hides the label and button and shows the grid with the lock action.
            switch (card.getState()) {
                case BLOCKED_BY_ISSUER:
                    cardLockButton.setText(R.string.scd_cardDetailScreen_blockedCard_button_text);
                    // The number is resolved once here, and the click lambda captures that string.
                    final String supportPhoneNumber = getString(R.string.scd_helpAndContactScreen_phoneNumber_value);
                    cardLockButton.setOnClickListener((view) -> callPhone(supportPhoneNumber, view));
                    setLockedLabel(cardLockLabel,
                            R.string.scd_cardDetails_cardBlockStatus_messageLabel_text, BrandingColors.getAccentColor(this));
                    break;
                case BLOCKED_BY_CARDHOLDER:
                    setLockedLabel(cardLockLabel,
                            R.string.scd_cardDetailsScreen_blockedByCardholder_description_text,
                            ContextCompat.getColor(this, R.color.color_card_temporarily_locked_by_cardholder));
                    break;
                default:
                    break;
            }

            final ViewGroup cardLockWidgetContainer = availableCardLayout.findViewById(
                    R.id.cardLockWidgetContainer);
            if (card.getState() != TpmwCard.CardState.BLOCKED_BY_ISSUER) {
                cardLockWidgetContainer.setVisibility(View.VISIBLE);
                showActions(card);
            } else {
                cardLockWidgetContainer.setVisibility(View.GONE);
            }
        }
    }


    /**
     * The drawable is mutated before tinting so the colour filter is not shared with other uses of
     * the same drawable resource. API level Q and above uses BlendModeColorFilter, while older
     * versions use the PorterDuff overload, both with SRC_IN. If the drawable cannot be loaded,
     * the label gets the text and colour but no start icon.
     */
    private void setLockedLabel(final TextView lockLabel, final int textResId, final int color) {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.scd_ic_card_details_locked_by_cardholder);
        lockLabel.setText(textResId);
        lockLabel.setTextColor(color);
        if (icon != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                BlendModeColorFilter colorFilter = new BlendModeColorFilter(color, BlendMode.SRC_IN);
                icon.mutate().setColorFilter(colorFilter);
            } else {
                icon.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);

            }
        }
        lockLabel.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }


    /**
     * Sets up the switcher and the details widget first, then reveals the layout, then applies the
     * lock-state rules to the now-visible section.
     */
    private void showCard (CardViewModel card) {
        View availableCardLayout = getBinding().availableCardLayout;
        CardSwitcherView cardSwitcher = availableCardLayout.findViewById(R.id.cardSwitcher);
        cardSwitcher.setOnCardSelectedListener((pos) -> onCardSelected(card, pos));
        // The switcher always receives a one-element list holding this card's type value,
        // requested at medium image size.
        cardSwitcher.setCards(Collections.singletonList(card.getCardType()), Resource.Size.MEDIUM);
        updateWidget(card);
        availableCardLayout.setVisibility(View.VISIBLE);
        updateLockState(card);
    }

    private void updateWidget (CardViewModel card) {
        // The fragment is looked up on every call, and if it is absent only the toolbar title is
        // updated. It receives card.getCardType(), which it uses as the id for loading through its
        // own presenter.
        ScdCardDetailsWidget detailsWidget =  (ScdCardDetailsWidget) getSupportFragmentManager().findFragmentById(R.id.tpmwCardDetailsWidget);
        setToolbarTitle(getBinding().toolbar, card.getDisplayName());
        if (detailsWidget!= null) {
            detailsWidget.showCard(card.getCardType());
        }
    }

    private void setVisible(final View view, final boolean visible) {
        // GONE rather than INVISIBLE, so hidden views take no layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * A card that is not found closes the screen. A load error is handed to ErrorHandler and
     * leaves the screen open. A loaded card sets the toolbar title and fills the screen.
     */
    private final class PresenterCallback implements CardView2 {
        @Override
        public void showCardNotFound() {
            logger.debug("Issuing account not found.");
            finish();
        }

        @Override
        public void showError(CoreException e) {
            logger.debug("Failed to load issuing account.");
            ErrorHandler.create(ScdCardDetailsActivity.this).handle(e);
        }

        @Override
        public void showCard(CardViewModel card) {
            setToolbarTitle(getBinding().toolbar, card.getDisplayName());
            ScdCardDetailsActivity.this.showCard(card);
        }
    }
}
