/*
 * Drives the card block screen. initViews reads a BlockScreenConfig from the intent, adds the card
 * widget and pushes the face that matches the card state onto a StateStack, whose callback binds
 * each pushed state into the single request view. A button's action comes back through
 * executeAction, which records it as pending, shows the loading cover and asks the presenter to
 * lock or unlock the card by its id. The presenter answers through showCardLocked or showError. A
 * success pushes the other face and marks the screen as changed, onRetry repeats the pending
 * action, and leaving a changed screen records a success with the rating manager.
 */
package com.albedor.scd.app.presentation.selfservices.cardlock.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.g.c.state.StateStack;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.customviews.singlerequest.SingleRequestKt;
import com.albedor.scd.app.presentation.selfservices.CardWidgetFactory;
import com.albedor.scd.app.presentation.selfservices.ScdCardWidgetModel;
import com.albedor.scd.app.presentation.selfservices.base.SelfServiceErrorActivity;
import com.albedor.scd.app.presentation.selfservices.cardlock.CardLockView;
import com.albedor.scd.app.presentation.selfservices.cardlock.factory.CardLockFactory;
import com.albedor.scd.app.presentation.selfservices.cardlock.presenter.CardLockPresenter;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.BlockScreenConfig;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.CardBlockAction;
import com.albedor.scd.app.presentation.selfservices.cardlock.view.model.CardBlockScreenState;
import com.albedor.scd.app.services.apprating.RatingManager;

import kotlin.Unit;

/**
 * Blocks a card temporarily, or lifts a block its holder set. The screen opens in the face that
 * matches the card's state and switches to the other one once the request succeeded.
 */
public final class ScdCardBlockActivity
        extends SelfServiceErrorActivity<CardLockView, CardLockPresenter>
        implements CardLockView {

    /**
     * Holds the instance createIntent; the static createIntent only delegates to it.
     */
    public static final Companion Companion = new Companion();

    /**
     * Fetched once, when the activity object is built; only onBackPressed uses it.
     */
    private final RatingManager appRating = ServiceLocator.getRatingPrompt();
    // Renders each pushed screen state into the single request view
    private final StateStack<CardBlockScreenState> stateHolder =
            new StateStack<CardBlockScreenState>((state, animate) -> {
                // The action callback hands each action raised from the bound state to
                // executeAction.
                SingleRequestKt.bindActionView(
                        this,
                        this.getBinding().singleRequestView,
                        state,
                        animate,
                        action -> {
                            this.executeAction(action);
                            return Unit.INSTANCE;
                        }
                );
                // Runs after every bind, so the card widget holder is visible whatever the bind
                // did to it.
                this.getBinding().singleRequestView.getFirstWidgetHolder().setVisibility(View.VISIBLE);
                return Unit.INSTANCE;
            });

    /**
     * Set only when the intent carries a config.
     */
    private BlockScreenConfig config;

    /**
     * The action last sent, repeated by onRetry.
     */
    private CardBlockAction pendingAction;

    /**
     * Becomes true after the first successful lock or unlock and is never reset; only
     * onBackPressed reads it.
     */
    private boolean changed;

    public static final Intent createIntent(Context context, BlockScreenConfig config) {
        return Companion.createIntent(context, config);
    }

    @Override
    protected ScdCardBlockActivity createView() {
        return this;
    }

    @Override
    protected CardLockPresenter createPresenter() {
        return CardLockFactory.INSTANCE.createPresenter();
    }

    @Override
    protected void initViews() {
        // Without extras, or without a config among them, the toolbar title, card widget and
        // initial face are all left unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BlockScreenConfig nullableConfig = extras.getParcelable("config");
            if (nullableConfig != null) {
                this.config = nullableConfig;
                this.setToolbarTitle(this.getBinding().toolbar, config.getCardName());
                ScdCardWidgetModel widgetModel = new ScdCardWidgetModel(config.getCardName(), config.getCardDescription(), null, false, 12, null);
                // The card widget is built from the card name and description and placed in the
                // request view's first widget holder.
                this.addFragmentOrDefer(this.getBinding().singleRequestView.getFirstWidgetHolder(), new CardWidgetFactory(widgetModel));
                // A card blocked by its holder opens on the unblock face. Any other state,
                // including a block by the issuer, opens on the block face.
                this.stateHolder.push(CardBlockScreenState.forCard(config.isBlockedByCardholder()));
            }
        }
    }

    /**
     * The screen shows the blocked face when the card is blocked by its holder.
     */
    public final boolean isCardShownBlocked() {
        // peek gives null before any state is pushed, and that case also returns false.
        CardBlockScreenState state = this.stateHolder.peek();
        return state != null && state.isBlocked();
    }

    @Override
    public void showCardLocked() {
        this.hideLoadingCover();
        // Example: a card opened active and the user pressed BLOCK, so pendingAction is BLOCK and
        // forCard(true) pushes the blocked face. After a later UNBLOCK succeeds, forCard(false)
        // pushes the active face.
        this.changed = true;
        // The presenter reports block and unblock alike, so the new face follows the action sent.
        this.stateHolder.push(CardBlockScreenState.forCard(this.pendingAction == CardBlockAction.BLOCK));
    }

    @Override
    public void showError(ErrorState errorState) {
        // pendingAction is left as it is, so onRetry can send the same request again.
        this.hideLoadingCover();
        this.showErrorWithCode(errorState, null);
    }

    @Override
    protected void onRetry() {
        // pendingAction is null until a lock or unlock has been sent, and then a retry does
        // nothing.
        if (this.pendingAction != null) {
            this.executeAction(this.pendingAction);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a screen where a lock or unlock succeeded counts as a success for the rating
        // prompt. FINISH also ends up here.
        if (this.changed) {
            this.appRating.recordSuccess();
        }
        super.onBackPressed();
    }

    private final void executeAction(CardBlockAction action) {
        switch (action) {
            case BLOCK:
                // pendingAction is set before the request goes out, so showCardLocked and onRetry
                // both see the action that was just sent.
                this.pendingAction = action;
                this.requestLoadingCover();
                this.getPresenter().lockCard(this.config.getCardId());
                return;
            case UNBLOCK:
                this.pendingAction = action;
                this.requestLoadingCover();
                this.getPresenter().unlockCard(this.config.getCardId());
                return;
            // FINISH leaves the same way as the back button, so a changed screen still records its
            // success.
            case FINISH:
                this.onBackPressed();
                return;
        }
    }

    public static final class Companion {

        /**
         * The only instance is the static Companion field.
         */
        private Companion() {
        }

        /**
         * Uses the same "config" key that initViews reads back.
         */
        public final Intent createIntent(Context context, BlockScreenConfig config) {
            return new Intent(context, ScdCardBlockActivity.class).putExtra("config", config);
        }
    }
}
