/*
 * Shows a card's PIN for a short time. It reads a ShowPinConfig from the "config" extra, shows a
 * card widget and pushes an info screen onto a StateStack. The stack's callback redraws the single
 * request view for whatever state is on top. Actions from that view ask the presenter for the PIN,
 * hand off to the PIN mailer activity, dial customer service or finish. A PIN that arrives is
 * pushed as the ShowPin state, and a 7 second countdown pops it again. Pausing cancels the
 * countdown, and resuming pops a PIN still on top, so the PIN does not stay visible after the user
 * leaves the screen.
 */
package com.albedor.scd.app.presentation.selfservices.pin.showpin.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.g.c.state.StateStack;
import com.albedor.scd.app.core.rating.RatingDialogHelper;
import com.albedor.scd.app.core.util.view.CustomerServiceUtils;
import com.albedor.scd.app.core.util.view.SpannableTextKt;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.customviews.singlerequest.SingleRequestKt;
import com.albedor.scd.app.presentation.selfservices.CardWidgetFactory;
import com.albedor.scd.app.presentation.selfservices.ScdCardWidgetModel;
import com.albedor.scd.app.presentation.selfservices.base.SelfServiceErrorActivity;
import com.albedor.scd.app.presentation.selfservices.pin.pinmailer.view.ScdPinMailerRequestActivity;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinAction;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinConfig;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorCode;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinErrorModel;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinScreenState;
import com.albedor.scd.app.presentation.selfservices.pinactions.showpin.ShowPinView;
import com.albedor.scd.app.presentation.selfservices.pinactions.showpin.factory.ShowPinPresenterFactory;
import com.albedor.scd.app.presentation.selfservices.pinactions.showpin.presenter.ShowPinPresenter;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.swisscard.prod.R;

import java.util.Objects;

import kotlin.Unit;

public final class ScdShowPinActivity
        extends SelfServiceErrorActivity<ShowPinView, ShowPinPresenter>
        implements ShowPinView {

    /**
     * One shared instance, since the Launcher constructor is private.
     */
    public static final Launcher launcher = new Launcher();

    /**
     * Records a success on back after a PIN was shown, and on the FINISH action.
     */
    private final RatingManager appRating = ServiceLocator.getRatingPrompt();
    // Renders each pushed or popped screen state into the single request view
    private final StateStack<ShowPinScreenState> stateHolder =
            new StateStack<ShowPinScreenState>((state, animate) -> {
                // Actions the bound view emits go to executeAction. Unit is returned because the
                // callback is a Kotlin function type.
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
                // The card widget holder is made visible again on every redraw.
                this.getBinding().singleRequestView.getFirstWidgetHolder().setVisibility(View.VISIBLE);
                final TextView bottomInfo = this.getBinding().singleRequestView.getBottomInfo();
                // The bottom line is shown only for the ShowPin state, where onTick writes the
                // countdown into it.
                SpannableTextKt.setVisible(bottomInfo, Objects.equals(state, ShowPinScreenState.ShowPin.instance));

                // The title's text size is taken from the state's spacing value.
                this.getBinding().singleRequestView.getTitle().setTextSize(state.getSpacing());
                return Unit.INSTANCE;
            });

    /**
     * Assigned only in initViews; requestPin and startPinMailer read it.
     */
    private ShowPinConfig config;
    /**
     * Set when a PIN arrives and never reset, so every later back press records a success.
     */
    private boolean pinShown;
    private CountDownTimer countDownTimer;
    /**
     * Set by cancelCountDown and cleared when a new PIN is shown; onFinish pops the state only
     * while this is false.
     */
    private boolean paused;

    public static final Intent createIntent(Context context, ShowPinConfig config) {
        return launcher.createIntent(context, config);
    }

    @Override
    protected ScdShowPinActivity createView() {
        return this;
    }

    @Override
    protected void initViews() {
        // If the extras or the config are missing, no state is pushed and config stays unset.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            ShowPinConfig nullableConfig = extras.getParcelable("config");
            if (nullableConfig != null) {
                ShowPinConfig config = nullableConfig;
                this.config = config;
                this.setToolbarTitle(this.getBinding().toolbar, config.getCardName());
                ScdCardWidgetModel widgetModel = new ScdCardWidgetModel(config.getCardName(), config.getCardDescription(), null, false, 12, null);
                this.addFragmentOrDefer(this.getBinding().singleRequestView.getFirstWidgetHolder(), new CardWidgetFactory(widgetModel));
                // The info screen is the bottom state that the PIN screen is pushed over and
                // popped back to.
                this.stateHolder.push(ShowPinScreenState.InfoScreen.instance);
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause cancelled the timer, so a PIN still on top would never be popped by it; the
        // state is popped here instead.
        if (Objects.equals(this.currentState(), ShowPinScreenState.ShowPin.instance)) {
            this.stateHolder.pop();
        }

        // Called on every resume, not only the first.
        RatingDialogHelper.Companion.showRatingDialog(this);
    }

    @Override
    protected ShowPinPresenter createPresenter() {
        return ShowPinPresenterFactory.Companion.create();
    }

    @Override
    public void onBackPressed() {
        // While back is disabled the press is ignored entirely and nothing is recorded.
        if (this.isBackPressEnabled()) {
            if (this.pinShown) {
                this.appRating.recordSuccess();
            }

            super.onBackPressed();
        }

    }

    @Override
    protected void onRetry() {
        // Retrying from an error sends a new PIN request for the same card.
        this.requestPin();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also sets paused, so no pending onFinish pops the state after the activity is left.
        this.cancelCountDown();
        System.gc();
    }

    @Override
    public void showError(ErrorState errorState) {
        this.hideLoadingCover();
        // If the user cancelled authentication, only the loading cover is removed and no error
        // screen is shown.
        if (errorState != ErrorState.USER_AUTHENTICATION_CANCELED) {
            this.showErrorWithActions(errorState, ShowPinErrorModel.GenericError.instance);
        }

    }

    @Override
    public void showPin(String pin) {
        this.pinShown = true;
        this.hideLoadingCover();
        // The push redraws the view for the ShowPin state; the PIN text is written into the title
        // after it.
        this.stateHolder.push(ShowPinScreenState.ShowPin.instance);
        this.getBinding().singleRequestView.getTitle().setText(pin);
        // start() returns the timer itself, which is kept so cancelCountDown can stop it. paused
        // is cleared so this timer's onFinish may pop.
        this.countDownTimer = this.createCountDown().start();
        this.paused = false;
    }

    @Override
    public void showBusinessError(ShowPinErrorCode businessError) {
        this.hideLoadingCover();
        switch (businessError) {
            // A missing certificate ID shows a dedicated screen on the stack; codes other than the
            // two handled here only hide the loading cover.
            case EM_CERT_ID_NOT_FOUND:
                this.stateHolder.push(ShowPinScreenState.ThreeDsNotComplete.instance);
                break;
            case GENERAL_BUSINESS_ERROR:
                this.showErrorWithActions(ErrorState.GENERIC_ERROR, ShowPinErrorModel.GenericBusinessError.instance);
                break;
            default:
                break;
        }

    }

    private final void executeAction(ShowPinAction action) {
        switch (action) {
            case START_PIN_MAILER:
                this.startPinMailer();
                return;
            case REQUEST_PIN:
                this.requestPin();
                return;
            case FINISH:
                // Finishing through the view's action always counts as a success, whether or not a
                // PIN was shown.
                this.appRating.recordSuccess();
                this.finish();
                return;
            case CALL_SUPPORT:
                CustomerServiceUtils.dialCustomerService(this);
                return;
        }
    }

    private final ShowPinScreenState currentState() {
        // Returns the state on top of the stack, the one currently drawn.
        return this.stateHolder.peek();
    }

    private final void requestPin() {
        // The cover stays until showPin, showError or showBusinessError, each of which hides it
        // first.
        this.requestLoadingCover();
        ShowPinPresenter presenter = this.getPresenter();
        ShowPinConfig config = this.config;

        presenter.showPin(config.getCardId());
    }

    private final void startPinMailer() {
        // Copies card ID, name, description and the address flag from the ShowPin config into a
        // new PIN mailer Config.
        ScdPinMailerRequestActivity.Config.Builder builder = ScdPinMailerRequestActivity.Config.builder();
        ShowPinConfig showPinConfig = this.config;

        builder = builder.setCardId(showPinConfig.getCardId());
        showPinConfig = this.config;

        builder = builder.setCardName(showPinConfig.getCardName());
        showPinConfig = this.config;

        builder = builder.setCardDescription(showPinConfig.getCardDescription());
        showPinConfig = this.config;

        ScdPinMailerRequestActivity.Config pinMailerConfig = builder.setAllowedToChangeAddress(showPinConfig.isAllowedToChangeAddress()).build();
        this.startActivity(ScdPinMailerRequestActivity.createIntent(this, pinMailerConfig));
        // This activity finishes, so going back from the PIN mailer does not return here.
        this.finish();
    }

    private final long toSeconds(long mills) {
        // Integer division truncates: 5990 ms gives 5.
        return mills / 1000;
    }

    private final void cancelCountDown() {
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

        // Always marks the activity paused and clears the field, even when no timer was running.
        this.paused = true;
        this.countDownTimer = null;
    }

    // Shows the PIN for 7 seconds and updates the countdown every second
    private final CountDownTimer createCountDown() {
        // Counts down 7000 ms and ticks every 1000 ms.
        return new CountDownTimer(7000L, 1000L) {
            @Override
            public void onFinish() {
                // When the timer ends normally the ShowPin state is popped, unless the activity is
                // finishing or was paused.
                if (!ScdShowPinActivity.this.isFinishing() && !ScdShowPinActivity.this.paused) {
                    ScdShowPinActivity.this.stateHolder.pop();
                }

                ScdShowPinActivity.this.countDownTimer = null;
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Adding a second before truncating rounds the shown value up: 5990 ms left
                // becomes 6990, shown as 6.
                String seconds = String.valueOf(ScdShowPinActivity.this.toSeconds(millisUntilFinished + 1000L));
                ScdShowPinActivity.this.getBinding().singleRequestView.getBottomInfo().setText(
                        ScdShowPinActivity.this.getString(R.string.scd_showPin_dispayPin_countdownLabel_text, seconds));
            }
        };
    }

    /**
     * Builds the start intent for this activity.
     */
    public static final class Launcher {

        private Launcher() {
        }

        public final Intent createIntent(Context context, ShowPinConfig config) {
            // Stored under "config", the key initViews reads back.
            return (new Intent(context, ScdShowPinActivity.class)).putExtra("config", config);
        }
    }
}
