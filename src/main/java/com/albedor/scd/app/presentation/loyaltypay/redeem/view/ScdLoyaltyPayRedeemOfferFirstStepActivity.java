/*
 * Shows the first step of redeeming a loyalty offer against a card payment. The launching intent
 * carries an issuing account id and a loyalty offer id, which go to a factory that builds the
 * screen presenter. The presenter then drives the inner view, which switches a progress overlay,
 * fills the card summary with points, credit and payment details, and wires buttons to the adjust
 * screen or the second step using the ids the presenter holds. Load errors and unavailable offers
 * hand off to other activities and close this one. The presenter is attached in onCreate and
 * detached in onDestroy, but only if the extras allowed it to be created.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.PaymentCardBaseBinding;
import com.albedor.scd.app.binding.ProgressOverlayBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayScreen;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayTextProvider;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemOfferView;
import com.albedor.scd.app.ui.loyaltypay.redeem.factory.LoyaltyPayScreenFactory;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.albedor.scd.app.presentation.loyaltypay.view.ScdLoyaltyPayGenericErrorActivity;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.core.common.TextValue;
import com.swisscard.prod.R;

import kotlin.Pair;

/**
 * Redeem LoyaltyPay first step and receiving offer
 */
public final class ScdLoyaltyPayRedeemOfferFirstStepActivity extends AppCompatActivity {
    /**
     * Intent extra keys shared by the Launcher, which writes them, and initFromIntent and
     * applyNotificationState, which read them.
     */
    private static final String EXTRA_ISSUING_ACCOUNT_ID = "EXTRA_ISSUING_ACCOUNT_ID";

    private static final String EXTRA_LOYALTY_PAY_ID = "EXTRA_LOYALTY_PAY_ID";

    private static final String EXTRA_STARTED_FROM_NOTIFICATION = "EXTRA_STARTED_FROM_NOTIFICATION";

    /**
     * The private Launcher constructor makes this shared instance the only way callers get one.
     */
    public static final Launcher LAUNCHER = new Launcher();

    /**
     * Resolved when the activity object is constructed, before onCreate; used here only to record
     * the missing-extras error.
     */
    private final RatingManager ratingManager = ServiceLocator.getRatingPrompt();

    private ProgressOverlayBinding views;

    /**
     * Stays null when either required extra is missing, which is why releasePresenter checks it.
     */
    private LoyaltyPayScreen presenter;

    private PresenterView presenterView;

    /**
     * Factory class for creating intents to start this activity.
     */
    public static final class Launcher {
        private Launcher() {
        }

        /**
         * Creates an explicit intent with all parameters to start this activity.
         */
        public Intent create(final Context context, final String issuingAccountId, final String loyaltyPayId) {
            // No notification flag is set, so applyNotificationState reads its default of false
            // and the presenter gets setButtonEnabled(false).
            final Intent intent = new Intent(context, ScdLoyaltyPayRedeemOfferFirstStepActivity.class);
            intent.putExtra(EXTRA_ISSUING_ACCOUNT_ID, issuingAccountId);
            intent.putExtra(EXTRA_LOYALTY_PAY_ID, loyaltyPayId);
            return intent;
        }

        /**
         * Create an intent for LoyaltyPay Notifiaction
         */
        public Intent createNotificationIntent(final Context context, final String issuingAccountId, final String loyaltyPayId) {
            final Intent intent = new Intent(context, ScdLoyaltyPayRedeemOfferFirstStepActivity.class);
            intent.putExtra(EXTRA_ISSUING_ACCOUNT_ID, issuingAccountId);
            intent.putExtra(EXTRA_LOYALTY_PAY_ID, loyaltyPayId);
            // With this flag set, applyNotificationState passes true to setButtonEnabled.
            intent.putExtra(EXTRA_STARTED_FROM_NOTIFICATION, true);
            return intent;
        }
    }

    /**
     * LoyaltyPay first view
     */
    private final class PresenterView implements RedeemOfferView {

        @Override
        public void showError(final ErrorState errorState) {
            // The error state is not inspected; every error takes the same exit as a failed load.
            showLoadingFailed();
        }

        @Override
        public void setOffer(final ScdLoyaltyPayRedeemOfferViewModel model) {
            // Overlay is hidden and the content made visible before the fields are filled from the
            // model.
            setLoadingState(false);

            final LoyaltyProgram loyaltyProgram = model.getOverview().getLoyaltyProgram();

            // A null result leaves the icon as the layout defines it rather than setting an image.
            final Number icon = LoyaltyPayLogos.INSTANCE.getLogoResId(loyaltyProgram);

            if (icon != null) {
                final int logo = icon.intValue();
                views.icon.setImageResource(logo);
            }
            views.description.setText(getString(R.string.scd_loyaltyPay_redeemOfferFirstStep_title_text));
            views.creditText.setText(LoyaltyPayTextProvider.INSTANCE.getRedeemOfferFirstStepDescription(
                    ScdLoyaltyPayRedeemOfferFirstStepActivity.this, loyaltyProgram));

            final PaymentCardBaseBinding card = views.cardSummary;
            final Activity activity = ScdLoyaltyPayRedeemOfferFirstStepActivity.this;
            // The validity label and value are hidden on this step; the rest of the card is filled
            // below.
            card.validToLabel.setVisibility(View.GONE);
            card.validToText.setVisibility(View.GONE);
            card.pointsLabel.setText(LoyaltyPayTextProvider.INSTANCE.getOfferPointsLabel(activity, loyaltyProgram));
            card.pointsValue.setText(model.getOffer().getFormattedDefaultRedeemablePoints());
            final String creditAmount = model.getOffer().getRedeemableCurrencyAmount().currencyCode();
            final String creditLabelFormat = activity.getString(R.string.scd_loyaltyPay_offer_credit_label_text);
            // The currency code of the credit is inserted into the localized format. For example,
            // a format of "Credit in %s" with "CHF" gives "Credit in CHF".
            final String creditLabel = String.format(creditLabelFormat, creditAmount);
            card.creditLabel.setText(creditLabel);
            card.creditValue.setText(model.getOffer().getRedeemableCurrencyAmount().currencyValue());
            card.paymentName.setText(model.getOffer().getScdLoyaltyOffer().getPaymentAuthorization3().getDisplayName());
            card.paymentAmount.setText(model.getOffer().getPaymentCurrencyAmount().currencyAmount());
            card.paymentDate.setText(model.getOffer().getFormattedAuthorizationDate());

            views.secondaryButton.setText(getString(R.string.scd_loyaltyPay_redeemOfferFirstStep_adjust_button_text));
            views.secondaryButton.setOnClickListener(v -> {
                // The id is read from the presenter when the button is clicked, not captured when
                // the offer was shown.
                final TextValue issuingAccountId = presenter.getAccountIdPair().component1();
                final ScdLoyaltyPayRedeemOfferAdjustActivity.Config config =
                        ScdLoyaltyPayRedeemOfferAdjustActivity.Config.FACTORY.create(issuingAccountId, model);
                activity.startActivity(ScdLoyaltyPayRedeemOfferAdjustActivity.LAUNCHER.createIntent(activity, config));
            });

            views.primaryButton.setText(getString(R.string.scd_loyaltyPay_redeemOfferFirstStep_accept_button_text));
            views.primaryButton.setOnClickListener(v -> {
                final Pair<TextValue, TextValue> idPair = presenter.getAccountIdPair();
                final TextValue issuingAccountId = idPair.component1();
                final TextValue loyaltyOfferId = idPair.component2();
                // Passes the raw string values of both ids and the value of the program from the
                // displayed offer; the last Config argument is left null.
                startActivity(ScdLoyaltyPayRedeemOfferSecondStepActivity.Companion.createIntent(ScdLoyaltyPayRedeemOfferFirstStepActivity.this,
                        new ScdLoyaltyPayRedeemOfferSecondStepActivity.Config(issuingAccountId.value(),
                                loyaltyOfferId.value(), loyaltyProgram.getValue(), null)));
            });
        }

        @Override
        public void showTermsOfUse() {
            // Opens the not-available screen for the presenter's selected program and finishes, so
            // Back does not return to this step.
            ScdLoyaltyPayOfferNotAvailableActivity.LAUNCHER.start(ScdLoyaltyPayRedeemOfferFirstStepActivity.this, presenter.getSelectedProgram());
            finish();
        }

        @Override
        public void showLoadingFailed() {
            // Finishing after starting the error screen removes this step from the back stack.
            ScdLoyaltyPayGenericErrorActivity.LAUNCHER.start(ScdLoyaltyPayRedeemOfferFirstStepActivity.this, true);
            finish();
        }

        @Override
        public void showProgress() {
            setLoadingState(true);
        }

        /**
         * True shows the overlay and hides both the scroll view and the root layout; false
         * reverses all three.
         */
        private void setLoadingState(final boolean hidden) {
            if (hidden) {
                views.progressOverlay.show();
                views.scrollView.setVisibility(View.GONE);
                views.rootLayout.setVisibility(View.GONE);
            } else {
                views.progressOverlay.hide();
                views.scrollView.setVisibility(View.VISIBLE);
                views.rootLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupToolbar and before any PresenterView callback touches
        // views.
        views = DataBindingUtil.setContentView(this, R.layout.scd_activity_loyaltypay_redeem_offer);
        // Created before initFromIntent because the missing-extras path calls showLoadingFailed on
        // it.
        presenterView = new PresenterView();
        setupToolbar();
        initFromIntent();
    }

    @Override
    protected void onDestroy() {
        // Detaches before the superclass teardown so the presenter stops calling into this
        // activity's views.
        releasePresenter();
        super.onDestroy();
    }

    private void setupToolbar() {
        final Toolbar toolbar = views.toolbar;
        // An empty title keeps the action bar from showing a default label beside the close icon.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.tpmw_ic_close);
        // The close icon simply finishes the activity.
        toolbar.setNavigationOnClickListener(v -> {
            ScdLoyaltyPayRedeemOfferFirstStepActivity.this.finish();
        });
    }

    private void initFromIntent() {
        final String issuingAccountId = getIntent().getStringExtra(EXTRA_ISSUING_ACCOUNT_ID);
        final String loyaltyPayId = getIntent().getStringExtra(EXTRA_LOYALTY_PAY_ID);
        // Both ids are required; on a missing one the error is recorded and the error screen
        // opened, and the return skips presenter creation.
        if (issuingAccountId == null || loyaltyPayId == null) {
            ratingManager.recordError();
            presenterView.showLoadingFailed();
            finish();
            return;
        }
        presenter = LoyaltyPayScreenFactory.create(TextValue.of(issuingAccountId), TextValue.of(loyaltyPayId));
        // Attaching hands the presenter its view; applyNotificationState must run after this
        // because it dereferences presenter.
        presenter.attach(presenterView);
        applyNotificationState();
    }

    private void releasePresenter() {
        // No presenter exists when the activity was started without the required extras
        if (presenter != null) {
            presenter.detach();
        }
    }

    private void applyNotificationState() {
        final boolean startedFromNotification =
            getIntent().getBooleanExtra(EXTRA_STARTED_FROM_NOTIFICATION, false);
        // Buttons are enabled only when the intent came from createNotificationIntent; any other
        // launch passes false.
        presenter.setButtonEnabled(startedFromNotification);
    }
}
