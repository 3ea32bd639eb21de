/*
 * Lets the user pick a card for one self-service, named by the string extra read in onCreate, and
 * routes that pick to the matching screen. onResume creates a card presenter and attaches the
 * inner listener, and onPause detaches and drops it, so the card list is requested again on each
 * resume. The presenter delivers the list to showDetails, which stores the ids of eligible cards
 * in cardIds and then, by list size, shows the empty state, dispatches the only card and finishes,
 * or shows a toolbar with a selection fragment. Dispatch sends cards whose type value is in
 * cardIds to an info screen and all others to the screen chosen by selfServiceType.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.albedor.scd.app.binding.AppBarContentBinding;
import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.core.rating.RatingDialogHelper;
import com.albedor.scd.app.core.util.CardTextFormatter;
import com.albedor.scd.app.presentation.card.selection.view.CardSelectionFragment;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.ScdCardBlockActivity;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.BlockScreenConfig;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.view.ScdCardReplacementActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.ScdSelfServiceInfoActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.CardInfoModel;
import com.albedor.scd.app.presentation.selfservices.pin.pinmailer.view.ScdPinMailerRequestActivity;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.ScdShowPinActivity;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinConfig;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.detail.CardListViewModel;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.presenter.CardActionPresenter;
import com.albedor.tpmw.card.app.presenter.CardActionView;
import com.albedor.tpmw.card.app.ui.cardlist.factory.CardPresenterFactory;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.additionalinfo.Item;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.swisscard.prod.R;

import java.util.List;

/**
 * Lets the user choose a card for the selected self-service.
 * <p>
 * If only one card is available, the matching self-service screen is opened
 * directly without an additional card selection.
 */
public class ScdSelfServiceCardSelectionActivity extends BaseBindingActivity<AppBarContentBinding> {

    /**
     * Intent extra key holding the selected self-service type.
     */
    private static final String ARG_SELF_SERVICE_SCREEN = "selfService";
    /**
     * Non-null only between onResume and onPause.
     */
    private CardActionPresenter cardListRequest;
    /**
     * Created once in onCreate and attached again to each new presenter.
     */
    private CardSelectionListener listener;

    private ErrorHandler errorHandler;
    /**
     * One of PIN_MAIL, SHOW_PIN, CARD_REPLACEMENT or CARD_MANAGEMENT; any other value makes
     * isCardEligible and openSelfServiceAction throw, while getToolbarTitle returns null.
     */
    private String selfServiceType;
    /**
     * Null until the first showDetails call, and replaced on each call; dispatchCardAction relies
     * on it being set first.
     */
    private List<String> cardIds;

    /**
     * @param context
     *            the app context
     * @param selfServicesJsonKey
     *            the self-service type (e.g. SHOW_PIN, CARD_REPLACEMENT)
     * @return intent for {@link ScdSelfServiceCardSelectionActivity}
     */
    public static Intent createIntent(Context context, String selfServicesJsonKey) {
        // readSelfServiceExtra requires this extra, so passing a null key makes onCreate fail with
        // a NullPointerException.
        return new Intent(context, ScdSelfServiceCardSelectionActivity.class)
                        .putExtra(ARG_SELF_SERVICE_SCREEN, selfServicesJsonKey);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listener = new CardSelectionListener();
        // Starts with only the loading indicator visible until showDetails picks a state.
        showLoadingView();
        errorHandler = ErrorHandler.create(this);
        // Read here so it is set before onResume attaches the presenter and any callback can use
        // it.
        selfServiceType = readSelfServiceExtra();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (cardListRequest != null) {
            cardListRequest.detach();
            cardListRequest = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter is built on every resume because onPause discarded the previous one.
        registerCardListener();
        // Started only after attach so the results reach the listener.
        this.cardListRequest.start();
        RatingDialogHelper.Companion.showRatingDialog(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_card_selection;
    }

    /**
     * Listens to card action and updates the display of the toolbar title
     * according to the self-service selected.
     */
    private class CardSelectionListener implements CardActionView {

        /**
         * True when the card has no selfServicesJson item or its string value does not contain
         * selfServiceType as a substring, e.g. a value holding only "SHOW_PIN" checked for
         * "PIN_MAIL" gives true. The item is cast to StringItem.
         */
        private boolean isNotLinkedToSelfService(TpmwCard card) {
            Optional optionalItem = card.getAdditionalInfo().findItem("selfServicesJson");
            return !optionalItem.isPresent() || !((StringItem) optionalItem.get()).getValue().contains(selfServiceType);
        }

        private void dispatchCardAction(CardViewModel cardViewModel) {
            if (isSelectedCard(cardViewModel)) {
                openCardInfo(cardViewModel);
            } else {
                openSelfServiceAction(cardViewModel);
            }
        }

        /**
         * The filter drops null and ineligible cards before the transform, so the transform's null
         * branch is never reached; the result holds each remaining card's TpmwCard id value.
         */
        private List<String> collectCardIds(List<CardViewModel> cards) {
            return FluentIterable.from(cards)
                            .filter(it -> isSelfServiceAvailable(it))
                            .transform(it -> it != null ? it.getTpmwCard().getId().getValue() : null)
                            .toList();
        }

        private String getToolbarTitle() {
            switch (selfServiceType) {
                // PIN_MAIL and SHOW_PIN share one title.
                case "PIN_MAIL": // Fall through
                case "SHOW_PIN":
                    return getString(R.string.scd_pinMailer_requestPIN_titleLabel_text);
                case "CARD_REPLACEMENT":
                    return getString(R.string.scd_cardReplacement_toolbar_titleLabel_text);
                case "CARD_MANAGEMENT":
                    return getString(R.string.scd_helpAndContactScreen_lockCard_titleLabel_text);
                default:
                    return null;
            }
        }

        /**
         * A missing item gives false, and Boolean.parseBoolean accepts only "true" in any letter
         * case, so every other value also gives false.
         */
        private boolean isPrimaryCardholder(CardViewModel card) {
            Item value = (Item) card.getTpmwCard().getAdditionalInfo().getItems().get("belongsToPrimaryCardholder");
            if (value == null) {
                return false;
            }
            return Boolean.parseBoolean(value.getValue().toString());
        }

        /**
         * Compares the card's type value against cardIds, which collectCardIds filled from
         * TpmwCard id values.
         */
        private boolean isSelectedCard(CardViewModel card) {
            return cardIds.contains(card.getCardType().getValue());
        }

        private boolean isSelfServiceAvailable(@Nullable CardViewModel cardViewModel) {
            if (cardViewModel == null) {
                return false;
            }
            return isCardEligible(cardViewModel);
        }

        /**
         * Either the last digits or the optional title may be absent; both are passed on as null.
         */
        private void openCardBlockScreen(CardViewModel card) {
            final String maskedCardLabel = CardTextFormatter.maskedCardLabel(card.getLastDigits().orNull(), card
                            .getOptionalTitle().orNull());
            BlockScreenConfig blockScreenConfig = new BlockScreenConfig(card.getCardType().getValue(), card
                            .getDisplayName(), maskedCardLabel, card.getState());
            Intent cardBlockedIntent = ScdCardBlockActivity
                            .createIntent(ScdSelfServiceCardSelectionActivity.this, blockScreenConfig);
            startActivity(cardBlockedIntent);
        }

        private void openCardReplacement(CardViewModel card) {
            // Address change is allowed only for cards of the primary cardholder.
            startActivity(ScdCardReplacementActivity.createIntent(ScdSelfServiceCardSelectionActivity.this,
                            ScdCardReplacementActivity.Config.builder().setAllowedToChangeAddress(isPrimaryCardholder(card)).setCardDescription
                                            (CardTextFormatter.maskedCardLabel(card.getLastDigits().orNull(), card
                                                            .getOptionalTitle().orNull())).setCardId(card
                                            .getCardType().getValue()).setCardName(card.getDisplayName()).build()));
        }

        private void openPinMailer(CardViewModel card) {
            startActivity(ScdPinMailerRequestActivity.createIntent(ScdSelfServiceCardSelectionActivity.this,
                            ScdPinMailerRequestActivity.Config
                                            .builder()
                                            .setAllowedToChangeAddress(isPrimaryCardholder(card))
                                            .setCardDescription(CardTextFormatter.maskedCardLabel(card
                                                            .getLastDigits().orNull(), card
                                                            .getOptionalTitle().orNull()))
                                            .setCardId(card.getCardType().getValue())
                                            .setCardName(card.getDisplayName())
                                            .build()));
        }

        private void openShowPin(CardViewModel card) {
            ShowPinConfig showPinConfig = new ShowPinConfig(card.getCardType().getValue(),
                            card.getDisplayName(), CardTextFormatter.maskedCardLabel(card.getLastDigits().orNull(),
                                                card.getOptionalTitle().orNull()),
                            isPrimaryCardholder(card));
            Intent showPinIntent = ScdShowPinActivity
                            .createIntent(ScdSelfServiceCardSelectionActivity.this, showPinConfig);
            startActivity(showPinIntent);
        }

        private void openCardInfo(CardViewModel card) {
            String maskedCardLabel = CardTextFormatter.maskedCardLabel(card.getLastDigits().orNull(), card
                            .getOptionalTitle().orNull());
            CardInfoModel cardInfoModel = new CardInfoModel(card.getDisplayName(), maskedCardLabel,
                            R.string.scd_selfService_cardTypeView_titleLabel_text);
            // A null state means the info screen has nothing to show for this type, which is
            // treated as an illegal state.
            SelfServiceInfoState state = SelfServiceInfoState.create(selfServiceType, cardInfoModel);
            if (state == null) {
                throw new IllegalStateException(String.format("Self service action should not be " + "blocked for " +
                                        "'%s'",
                                selfServiceType));
            }
            Intent infoScreenIntent = ScdSelfServiceInfoActivity.createIntent(ScdSelfServiceCardSelectionActivity
                            .this, state);
            startActivity(infoScreenIntent);
        }

        /**
         * A null title from getToolbarTitle leaves the toolbar untitled; the up arrow is handled
         * by onSupportNavigateUp, which finishes.
         */
        private void showActionBar() {
            getBinding().appBarLayout.setVisibility(View.VISIBLE);
            getBinding().toolbar.setTitle(getToolbarTitle());
            setSupportActionBar(getBinding().toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        /**
         * Replacement and management also accept cards blocked by the issuer even when linked; PIN
         * services accept only unlinked cards. For an unknown type with a non-empty list, this
         * throws from collectCardIds before any view changes.
         */
        private boolean isCardEligible(CardViewModel cardViewModel) {
            TpmwCard card = cardViewModel.getTpmwCard();
            switch (selfServiceType) {
                case "CARD_REPLACEMENT": // Fall through
                case "CARD_MANAGEMENT":
                    return isNotLinkedToSelfService(card) || card.getState() == TpmwCard.CardState.BLOCKED_BY_ISSUER;
                case "PIN_MAIL": // Fall through
                case "SHOW_PIN":
                    return isNotLinkedToSelfService(card);
                default:
                    throw new IllegalArgumentException(String.format("'%s' doesn't exist as a Self-service",
                                    selfServiceType));
            }
        }

        /**
         * Each of these swaps hides the loading indicator as it shows its own container.
         */
        private void showFragmentContainer() {
            getBinding().fragmentContainer.setVisibility(View.VISIBLE);
            getBinding().loadingIndicator.setVisibility(View.GONE);
        }

        private void showEmptyState() {
            getBinding().noCardsAvailable.setVisibility(View.VISIBLE);
            getBinding().loadingIndicator.setVisibility(View.GONE);
        }

        private void openSelfServiceAction(CardViewModel cardViewModel) {
            switch (selfServiceType) {
                case "PIN_MAIL":
                    openPinMailer(cardViewModel);
                    break;
                case "SHOW_PIN":
                    openShowPin(cardViewModel);
                    break;
                case "CARD_REPLACEMENT":
                    openCardReplacement(cardViewModel);
                    break;
                case "CARD_MANAGEMENT":
                    openCardBlockScreen(cardViewModel);
                    break;
                default:
                    throw new IllegalArgumentException(String.format("Unsupported self service '%s'",
                                    selfServiceType));
            }
        }

        /**
         * Routes its exception to the same error handler as showError.
         */
        @Override
        public void showCard(CoreException e) {
            errorHandler.handle(e);
        }

        @Override
        public void showDetails(CardListViewModel vm) {
            final List<CardViewModel> cards = vm.getCards();
            int size = vm.getCards().size();
            // Computed before the size check so dispatchCardAction sees current ids even in the
            // one-card branch.
            cardIds = collectCardIds(cards);

            if (size == 0) {
                showEmptyState();
            } else if (size == 1) {
                // The one card is dispatched whether or not it is eligible, then finish removes
                // this screen so Back skips it.
                dispatchCardAction(vm.getCards().get(0));
                finish();
            } else {
                showActionBar();

                // With, say, three cards the fragment preselects the eligible ids, and each click
                // goes through the same dispatch as the one-card case.
                CardSelectionFragment cardSelectionFragment = CardSelectionFragment
                                .newInstanceWithSelection(cardIds);
                cardSelectionFragment.setOnCardClickListener(it -> dispatchCardAction(it));
                // replace swaps out any selection fragment left from an earlier showDetails call.
                getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, cardSelectionFragment).commit();
                showFragmentContainer();
            }
        }

        @Override
        public void showError(CoreException e) {
            errorHandler.handle(e);
        }
    }

    private void registerCardListener() {
        this.cardListRequest = CardPresenterFactory.createDefault();
        cardListRequest.attach(listener);
    }

    /**
     *
     * @return string key which corresponds to the selected self service
     */
    @NonNull
    private String readSelfServiceExtra() {
        Bundle extras = getIntent().getExtras();
        // Guava's checkNotNull throws a NullPointerException with the given message when the
        // extras or the key are missing.
        Preconditions.checkNotNull(extras, "extras");
        String selfServiceScreen = extras.getString(ARG_SELF_SERVICE_SCREEN);
        Preconditions.checkNotNull(selfServiceScreen, ARG_SELF_SERVICE_SCREEN);
        return selfServiceScreen;
    }

    private void showLoadingView() {
        getBinding().loadingIndicator.setVisibility(View.VISIBLE);
        getBinding().noCardsAvailable.setVisibility(View.GONE);
        getBinding().fragmentContainer.setVisibility(View.GONE);
    }

}
