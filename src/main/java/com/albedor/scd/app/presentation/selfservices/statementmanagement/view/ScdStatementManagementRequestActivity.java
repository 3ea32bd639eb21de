/*
 * Shows an account's statement-delivery setting and lets the user switch between paper and
 * paperless delivery, acting as the view for a StatementManagementPresenter. onCreate reads the
 * Config from the intent, creates and attaches the presenter, and asks it to load the account. The
 * presenter's callbacks then drive the screen through the settings, confirm and success stages.
 * The state field records the current stage. The error callbacks open
 * ScdStatementManagementErrorActivity with request code 1, and its result either closes this
 * screen or reloads the data. viewModel is set only in showSettings, and the confirm and success
 * methods read it.
 */
package com.albedor.scd.app.presentation.selfservices.statementmanagement.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.ConfirmScreenBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.presentation.selfservices.statements.StatementManagementPresenter;
import com.albedor.scd.app.presentation.selfservices.statements.StatementManagementView;
import com.albedor.scd.app.presentation.selfservices.statements.factory.StatementManagementPresenterFactory;
import com.albedor.scd.app.presentation.selfservices.statements.model.StatementManagementViewModel;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.swisscard.prod.R;

import java.math.BigDecimal;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdStatementManagementRequestActivity extends BaseBindingActivity<ConfirmScreenBinding> implements StatementManagementView {
    private final Logger logger = LoggerFactory.getLogger(getClass());

    private StatementManagementPresenter presenter;
    /**
     * Read for fee, billing cycle and delivery setting by every later stage, so those stages
     * assume showSettings has already run.
     */
    private StatementManagementViewModel viewModel;
    private final RatingManager appRatingService = ServiceLocator.getRatingPrompt();

    /**
     * Controls onBackPressed. Each error callback assigns its error value inline as it launches
     * the error screen.
     */
    private ScreenState state = ScreenState.INITIAL;

    /**
     * Acknowledge moves from the settings stage to whichever confirm stage fits the current
     * delivery setting.
     */
    private void onAcknowledgeClicked(final View view) {
        onToggleClicked();
    }

    private void onConfirmClicked(final String deliveryAction, final View view) {
        // Back stays disabled during submission until hideProgress turns it on again.
        setBackPressEnabled(false);

        getBinding().confirmButton.showProgress();
        presenter.submit(getConfig().accountId(), deliveryAction);
    }

    /**
     * Only the two success callbacks call this. It swaps the confirm button for the main button,
     * now labelled close, and clears any loading spinner on it.
     */
    private void showCloseButton() {
        getBinding().confirmButton.setVisibility(View.GONE);
        getBinding().mainActionButton.setVisibility(View.VISIBLE);
        getBinding().mainActionButton.stopLoading();
        getBinding().mainActionButton.setText(R.string.scd_pinMailer_pinRequested_closeButton_text);
        getBinding().mainActionButton.setOnClickListener(this::onCloseClicked);
    }

    private void showAcknowledgeButton() {
        getBinding().confirmButton.setVisibility(View.GONE);
        getBinding().mainActionButton.setVisibility(View.VISIBLE);
        getBinding().mainActionButton.stopLoading();
        getBinding().mainActionButton.setText(R.string.scd_paperlessStatement_acknowledge_button_text);
        getBinding().mainActionButton.setOnClickListener(this::onAcknowledgeClicked);
    }

    /**
     * Hides both buttons so that the caller decides which one appears next; showSettings follows
     * this with the acknowledge button.
     */
    private void resetScreen() {
        state = ScreenState.INITIAL;

        // Stage one
        getBinding().content.setVisibility(View.VISIBLE);

        // Progress
        getBinding().loadingIndicator.setVisibility(View.GONE);
        // "Close" button
        getBinding().mainActionButton.setVisibility(View.GONE);
        // "Action" button
        getBinding().confirmButton.setVisibility(View.GONE);
    }

    private void showActionButton(final String deliveryAction) {
        // Only MODIFY_INTO_PAPER gets the activate label; both digital actions, and a null action,
        // get the deactivate label.
        String label = "MODIFY_INTO_PAPER".equals(deliveryAction) ?
                getText(R.string.scd_paperlessStatement_activate_button_text).toString() :
                getText(R.string.scd_paperlessStatement_deactivate_button_text).toString();

        getBinding().mainActionButton.setVisibility(View.GONE);
        getBinding().confirmButton.setVisibility(View.VISIBLE);
        getBinding().confirmButton.setText(label);
        getBinding().confirmButton.showButton();
        // The lambda captures the action worked out when the confirm stage was drawn, and that
        // action is what gets submitted.
        getBinding().confirmButton.setOnClickListener(view -> this.onConfirmClicked(deliveryAction, view));
    }

    private void setupToolbar(final Toolbar toolbar) {
        toolbar.setTitle(getConfig().accountName());

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void showActivationConfirm() {
        // Used when the current setting is digital-only, so "activation" here means turning paper
        // statements back on.
        state = ScreenState.ACTIVATION_CONFIRM;

        // Icon
        getBinding().icon.setImageResource(R.drawable.scd_ic_img_paper_statement_off);
        // Title
        getBinding().title.setText(R.string.scd_paperlessStatement_deactivatedScreen_title_text);

        // Memo
        getBinding().subtitle.setVisibility(View.VISIBLE);
        // Memo text
        getBinding().subtitle.setText(R.string.scd_paperlessStatement_deactivatedScreen_subtitle_text);

        // Description
        if (!isFreeOfCharge()) {
            // The amount and billing-cycle arguments must match the placeholder order in the
            // string resource.
            getBinding().description.setText(String.format(
                    getText(R.string.scd_paperlessStatement_deactivatedScreen_content_text).toString(),
                    viewModel.getCurrencyAmount(), viewModel.getBillingCycle())
            );
        } else {
            getBinding().description.setText(String.format(
                    getString(R.string.scd_paperlessStatement_deactivatedScreen_freeofcharge_subtitle_text),
                    viewModel.getBillingCycle())
            );
        }

        // Primary button
        showActionButton(mapDeliveryAction(viewModel.getActiveDeliverySetting()));
    }

    private void onToggleClicked() {
        // Only DIGITAL_DELIVERY_ONLY, in any letter case, leads to the paper-activation confirm;
        // every other setting leads to the deactivation confirm.
        if ("DIGITAL_DELIVERY_ONLY".equalsIgnoreCase(viewModel.getActiveDeliverySetting())) {
            showActivationConfirm();
        } else {
            showDeactivationConfirm();
        }
    }

    private void showDeactivationConfirm() {
        // Used when paper is currently delivered, so "deactivation" means switching paper
        // statements off.
        state = ScreenState.DEACTIVATION_CONFIRM;

        // Icon
        getBinding().icon.setImageResource(R.drawable.scd_ic_img_paper_statement_ok);
        // Title
        getBinding().title.setText(R.string.scd_paperlessStatement_activatedScreen_title_text);

        // Memo
        getBinding().subtitle.setVisibility(View.VISIBLE);
        // Memo text
        if (!isFreeOfCharge()) {
            getBinding().subtitle.setText(String.format(
                    getText(R.string.scd_paperlessStatement_activatedScreen_subtitle_text).toString(),
                    viewModel.getCurrencyAmount())
            );
        } else {
            getBinding().subtitle.setText(R.string.scd_paperlessStatement_activatedScreen_freeofcharge_subtitle_text);
        }

        // Description
        getBinding().description.setText(String.format(
                getText(R.string.scd_paperlessStatement_activatedScreen_content_text).toString(),
                viewModel.getBillingCycle())
        );

        // Primary button
        showActionButton(mapDeliveryAction(viewModel.getActiveDeliverySetting()));
    }

    public static Intent createIntent(Context context, Config config) {
        // Stored under "config", the key that getConfig reads back.
        return new Intent(context, ScdStatementManagementRequestActivity.class)
                .putExtra("config", config);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_paperless_statement;
    }

    private String mapDeliveryAction(String activeDeliverySetting) {
        String result;

        // Action to modify delivery
        switch (activeDeliverySetting) {
            case "PAPER_DELIVERY_ONLY":
                result = "MODIFY_INTO_DIGITAL";
                break;

            case "DEFAULT_DELIVERY":
                result = "OPTIN_TO_DIGITAL";
                break;

            case "DIGITAL_DELIVERY_ONLY":
                result = "MODIFY_INTO_PAPER";
                break;

            default:
                result = null;
                logger.warn("Unexpected current delivery received: {}", activeDeliverySetting);
                // Opens the error screen but still returns null, so the caller carries on drawing
                // its stage.
                showGenericError();
        }

        return result;
    }

    private Config getConfig() {

        // Read from the intent on every call rather than cached in a field.
        Config config = getIntent().getParcelableExtra("config");
        // A missing extra throws NullPointerException, with %s in the message replaced by
        // "config".
        Preconditions.checkNotNull(config, "Config in statement management request activity for key %s not found.", "config");
        return config;
    }

    private boolean isFreeOfCharge() {
        // compareTo ignores the scale, so "0.00" counts as zero too
        return new BigDecimal(viewModel.getFee()).compareTo(BigDecimal.ZERO) == 0;
    }

    private void onCloseClicked(final View view) {
        // A success is recorded for app rating only here, and this button exists only after a
        // successful change.
        appRatingService.recordSuccess();

        finish();
    }

    @Override
    public void showPaperlessEnabled() {
        // Success after switching paper off. This state is not a confirm state, so back now leaves
        // the screen.
        state = ScreenState.DEACTIVATION_SUCCESS;

        // success
        getBinding().icon.setImageResource(R.drawable.scd_ic_img_paper_statement_ok);
        getBinding().title.setText(R.string.scd_paperlessStatement_deactivationSuccessScreen_title_text);

        // message
        getBinding().subtitle.setVisibility(View.GONE);
        getBinding().description.setText(String.format(
                getText(R.string.scd_paperlessStatement_deactivationSuccessScreen_content_text).toString(),
                viewModel.getBillingCycle()));

        showCloseButton();
    }

    @Override
    public void showNotAllowed() {
        // A refusal is shown as the no-connectivity error page. Request code 1 sends the result to
        // onActivityResult.
        startActivityForResult(ScdStatementManagementErrorActivity.createIntent(this, state = ScreenState.NO_CONNECTIVITY), 1);
    }

    @Override
    public void showExternalDelivery() {
        startActivityForResult(ScdStatementManagementErrorActivity.createIntent(this, state = ScreenState.E_BILL), 1);
    }

    @Override
    public void showPaperlessDisabled() {
        state = ScreenState.ACTIVATION_SUCCESS;

        // success
        getBinding().icon.setImageResource(R.drawable.scd_ic_img_paper_statement_ok);
        getBinding().title.setText(R.string.scd_paperlessStatement_activationSuccessScreen_title_text);

        // message
        if (isFreeOfCharge()) {
            getBinding().subtitle.setVisibility(View.GONE);
        } else {
            getBinding().subtitle.setText(String.format(
                    getText(R.string.scd_paperlessStatement_activationSuccessScreen_subtitle_text).toString(),
                    viewModel.getCurrencyAmount()));
        }

        getBinding().description.setText(String.format(
                getText(R.string.scd_paperlessStatement_activationSuccessScreen_content_text).toString(),
                viewModel.getBillingCycle()));

        showCloseButton();
    }

    @Override
    public void showProgress() {
        // Show progress bar
        getBinding().loadingIndicator.setVisibility(View.VISIBLE);
    }

    /**
     * Enables the back navigation for Activities that have up navigation
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public void showArchiveOnly() {
        startActivityForResult(ScdStatementManagementErrorActivity.createIntent(this, state = ScreenState.ARCHIVE_ONLY), 1);
    }

    @Override
    public void hideProgress() {
        // Only turns back navigation on again; the loading indicator is left as it is.
        setBackPressEnabled(true);
    }

    @Override
    public void showSettings(StatementManagementViewModel model) {
        // Keeps the model for the confirm and success stages, and for back navigation from a
        // confirm stage.
        viewModel = model;
        resetScreen();
        getBinding().icon.setImageResource(R.drawable.scd_ic_img_paper_statement);
        getBinding().title.setText(R.string.scd_paperlessStatement_main_title_text);
        getBinding().subtitle.setVisibility(View.GONE);
        if (isFreeOfCharge()) {
            getBinding().description.setText(R.string.scd_paperlessStatement_main_freeofcharge_content_text);
        } else {
            getBinding().description.setText(R.string.scd_paperlessStatement_main_content_text);
        }
        showAcknowledgeButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // All error screens use request code 1. RESULT_OK or RESULT_CANCELED, for example after
        // close, ends this screen too. Code 100 reloads the account. Any other code goes to the
        // superclass.
        if (requestCode == 1) {
            final int code = resultCode;
            if (code == RESULT_OK || code == RESULT_CANCELED) {
                finish();
            } else if (code == 100) {
                presenter.loadStatement(this, getConfig().accountId());
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (!isBackPressEnabled()) {
            return;
        }

        // From a confirm stage, back redraws the settings from the stored model instead of
        // leaving; every other stage uses the default back behaviour.
        switch (state) {
            case ACTIVATION_CONFIRM:
            case DEACTIVATION_CONFIRM:
                showSettings(viewModel);
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupToolbar(getBinding().toolbar);

        // The optional billing period goes to the factory together with the account id; the
        // factory is called before attach and loadStatement.
        presenter = StatementManagementPresenterFactory.create(getConfig().billingPeriod(), getConfig().accountId());
        presenter.attach(this);

        // Load the current data of the account
        presenter.loadStatement(this, getConfig().accountId());
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter before the activity is torn down.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void showGenericError() {
        startActivityForResult(ScdStatementManagementErrorActivity.createIntent(this, state = ScreenState.GENERIC_ERROR), 1);
    }

    /**
     * Parcelable so that it can travel as the "config" intent extra; builder() hands out the
     * Builder whose build returns that Parcelable subclass.
     */
    public abstract static class Config implements Parcelable {

        public static Builder builder() {
            return new $AutoValue_ScdStatementManagementRequestActivity_Config.Builder();
        }

        public abstract String accountId();

        public abstract String accountName();

        public abstract Optional<String> billingPeriod();

        public abstract static class Builder {
            public abstract Builder accountId(String accountId);

            public abstract Builder accountName(String accountName);

            public abstract Builder billingPeriod(String billingPeriod);

            public abstract Config build();
        }
    }

    /**
     * The first five values are on-screen stages used by back handling. The last four choose the
     * error page and are sent to the error activity as a Serializable extra.
     */
    public enum ScreenState {
        INITIAL,
        ACTIVATION_CONFIRM,
        DEACTIVATION_CONFIRM,
        ACTIVATION_SUCCESS,
        DEACTIVATION_SUCCESS,
        GENERIC_ERROR,
        E_BILL,
        ARCHIVE_ONLY,
        NO_CONNECTIVITY
    }
}
