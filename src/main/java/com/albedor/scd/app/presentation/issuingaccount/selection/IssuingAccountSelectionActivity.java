/*
 * Lets the user pick an issuing account for one selection action, then opens that action's
 * settings screen. The intent built by createIntent or createLoyaltyPayIntent carries the title
 * and the action. For loyalty pay it also carries the program name and the allowed integrator ids.
 * onCreate sets up the adapter and ResultListener before initController picks a filter for the
 * action and attaches the listener, and then starts loading. ResultListener shows an empty state
 * for no accounts and jumps straight to the settings for exactly one. For several accounts it
 * shows the list, where a click goes through openSettings, which dispatches on the same action.
 */
package com.albedor.scd.app.presentation.issuingaccount.selection;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Optional;
import com.albedor.scd.app.binding.IssuingAccountsBaseBinding;
import com.albedor.scd.app.core.rating.RatingManager;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.settings.view.ScdLoyaltyPaySettingsActivity;
import com.albedor.scd.app.presentation.notifications.balance.view.BalanceNotificationSettingsActivity;
import com.albedor.scd.app.presentation.notifications.statement.view.StatementNotificationSettingsActivity;
import com.albedor.scd.app.presentation.selfservices.statementmanagement.view.ScdStatementManagementRequestActivity;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountView;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.factory.PresenterFactory;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.swisscard.prod.R;

import java.util.ArrayList;

public class IssuingAccountSelectionActivity extends AppCompatActivity {

    private IssuingAccountPresenter controller;
    private IssuingAccountAdapter adapter;
    private IssuingAccountsBaseBinding binding;
    private ResultListener listener;
    private ErrorHandler errorHandler;

    /**
     * The action enum is stored as a Serializable extra and read back by getAction.
     */
    public static Intent createIntent(Context context, String title, IssuingAccountFilter.SelectionAction action) {
        Intent intent = new Intent(context, IssuingAccountSelectionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("action", action);
        return intent;
    }

    public static Intent createLoyaltyPayIntent(
        Context context,
        String title,
        LoyaltyProgram loyaltyProgram,
        ArrayList<String> integratorIssuingAccountIds
    ) {
        Intent intent = new Intent(context, IssuingAccountSelectionActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("action", IssuingAccountFilter.SelectionAction.LOYALTY_PAY);
        // Stored as the program's getValue string and turned back into a program by
        // getLoyaltyProgram through LoyaltyProgram.valueOf, which needs a string it accepts.
        intent.putExtra("loyaltyProgram", loyaltyProgram.getValue());
        // These ids become the IdListFilter that limits the loyalty pay list.
        intent.putStringArrayListExtra("issuingAccountIds", integratorIssuingAccountIds);
        return intent;
    }

    /**
     * Must run after listener is created, because attach receives it; onCreate keeps that order.
     */
    private void initController() {
        IssuingAccountFilter.SelectionAction action = getAction();
        if (IssuingAccountFilter.SelectionAction.BALANCE_NOTIFICATION.equals(action)) {
            // Lists accounts whose hide flag contains "false", or that have no flag at all
            // (includeMissing true). A flag of "true" hides the account.
            controller = PresenterFactory.createPresenter(
                new IssuingAccountFilter(
                    "hideBalanceNotificationSettings", "false", true
                )
            );
        } else if (IssuingAccountFilter.SelectionAction.STATEMENT_NOTIFICATION.equals(action)) {
            controller = PresenterFactory.createPresenter(
                new IssuingAccountFilter(
                    "hideStatementWidget", "false", true
                )
            );
        } else if (IssuingAccountFilter.SelectionAction.PAPERLESS_STATEMENT.equals(action)) {
            // action.toString() here is the constant name "PAPERLESS_STATEMENT". Accounts with no
            // selfServicesJson entry are left out because includeMissing is false.
            controller = PresenterFactory.createPresenter(
                new IssuingAccountFilter("selfServicesJson", action.toString(), false)
            );
        } else if (IssuingAccountFilter.SelectionAction.LOYALTY_PAY.equals(action)) {
            // The issuingAccountIds extra must be present, since IdListFilter rejects a null list.
            controller = PresenterFactory.createPresenter(new IdListFilter(getIssuingAccountIds()));
        } else {
            // Used when the action extra is missing or is any other value.
            controller = PresenterFactory.createDefaultPresenter();
        }
        controller.attach(listener);
    }

    private IssuingAccountFilter.SelectionAction getAction() {
        // Returns null when the intent has no action extra; every equals check below then fails.
        return (IssuingAccountFilter.SelectionAction) getIntent().getSerializableExtra("action");
    }

    @Nullable
    private String getIntegratorAccountId(SyncRequest syncRequest) {
        Optional<StringItem> maybeIntegratorId = syncRequest
            .getIssuingAccount()
            .getAdditionalInfo()
            .find("integratorIssuingAccountId");
        // Null when the account has no integrator id; openSettings then ignores the click for
        // loyalty pay.
        return maybeIntegratorId != null && maybeIntegratorId.isPresent() ?
            maybeIntegratorId.get().getValue() :
            null;
    }

    private ArrayList<String> getIssuingAccountIds() {
        return getIntent().getStringArrayListExtra("issuingAccountIds");
    }

    @Nullable
    private LoyaltyProgram getLoyaltyProgram() {
        String rawLoyaltyProgram = getIntent().getStringExtra("loyaltyProgram");
        // Null when the extra is missing, which also makes the loyalty pay click do nothing.
        return rawLoyaltyProgram == null ? null : LoyaltyProgram.valueOf(rawLoyaltyProgram);
    }

    private ScdStatementManagementRequestActivity.Config buildStatementConfig(SyncRequest syncRequest) {
        ScdStatementManagementRequestActivity.Config.Builder builder = ScdStatementManagementRequestActivity
            .Config
            .builder();
        Optional<StringItem> maybeIntegratorId = syncRequest
            .getIssuingAccount()
            .getAdditionalInfo()
            .find("integratorIssuingAccountId");
        Optional<StringItem> maybeBillingCycle = syncRequest
            .getIssuingAccount()
            .getAdditionalInfo()
            .find("billingCycle");

        // Account id and billing period are only set when the entries exist; otherwise the
        // builder's own defaults stay.
        builder.accountName(syncRequest.getIssuingAccount().getOriginalName());
        if(maybeIntegratorId.isPresent()) {
            builder.accountId(maybeIntegratorId.get().getValue());
        }
        if (maybeBillingCycle.isPresent()) {
            builder.billingPeriod(maybeBillingCycle.get().getValue());
        }

        return builder.build();
    }

    private void onAccountSelected(SyncRequest syncRequest) {
        openSettings(syncRequest);
    }

    private void showToolbar() {
        // The toolbar is shown only in the list case, from showIssuingAccounts.
        binding.appBarLayout.setVisibility(View.VISIBLE);
        binding.toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(binding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private void openSettings(SyncRequest syncRequest) {
        IssuingAccountFilter.SelectionAction action = getAction();
        // For an unknown or missing action no branch matches, and the click opens nothing.
        if (IssuingAccountFilter.SelectionAction.BALANCE_NOTIFICATION.equals(action)) {
            startActivity(
                BalanceNotificationSettingsActivity.createIntent(
                    IssuingAccountSelectionActivity.this, syncRequest.getIssuingAccountId().getValue(),
                    syncRequest.getDisplayName())
            );
        } else if (IssuingAccountFilter.SelectionAction.STATEMENT_NOTIFICATION.equals(action)) {
            startActivity(
                StatementNotificationSettingsActivity.createIntent(
                    IssuingAccountSelectionActivity.this, syncRequest.getIssuingAccountId().getValue(),
                    syncRequest.getDisplayName())
            );
        } else if (IssuingAccountFilter.SelectionAction.PAPERLESS_STATEMENT.equals(action)) {
            startActivity(
                ScdStatementManagementRequestActivity.createIntent(
                    this,
                    buildStatementConfig(syncRequest)
                )
            );
        } else if (IssuingAccountFilter.SelectionAction.LOYALTY_PAY.equals(action)) {
            String integratorAccountId = getIntegratorAccountId(syncRequest);
            LoyaltyProgram loyaltyProgram = getLoyaltyProgram();

            // Both values are needed; if either is missing the selection is silently ignored.
            if (integratorAccountId != null && loyaltyProgram != null) {
                startActivity(
                    ScdLoyaltyPaySettingsActivity.Companion.createIntent(this, integratorAccountId, loyaltyProgram)
                );
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_issuing_account_selection);

        // Row clicks go to onAccountSelected, which opens the settings for the current action.
        adapter = new IssuingAccountAdapter(this::onAccountSelected);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // Created before initController, which attaches it to the new presenter.
        listener = new ResultListener();
        initController();
        // Results come back through ResultListener.
        controller.loadAndSync();

        errorHandler = ErrorHandler.create(this);
    }

    @Override
    protected void onDestroy() {
        // Detaching stops the presenter from calling the listener after the activity is gone.
        controller.detach();
        controller = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first.
        RatingManager.showRatingDialog(this);
    }

    private class ResultListener implements IssuingAccountView {

        @Override
        public void showIssuingAccounts(SelectedAccount selectedAccount) {
            int size = selectedAccount.getAccounts().size();
            // The loading indicator is hidden only by showEmpty and showList, so the
            // single-account case leaves it as is before finishing.
            if (size == 0) {
                showEmpty();
            } else if (size == 1) {
                //If there is just 1 account, we show the settings view right away.
                SyncRequest syncRequest = selectedAccount.getAccounts().get(0);
                openSettings(syncRequest);
                // Finishing after opening the settings removes this screen from the back stack, so
                // Back skips it.
                finish();
            } else {
                // The adapter copies the list and redraws before the toolbar and list become
                // visible.
                adapter.setItems(selectedAccount.getAccounts());
                showToolbar();
                showList();
            }

        }

        private void showList() {
            IssuingAccountSelectionActivity.this.binding.recyclerView.setVisibility(View.VISIBLE);
            IssuingAccountSelectionActivity.this.binding.loadingIndicator.setVisibility(View.GONE);

        }

        private void showEmpty() {
            IssuingAccountSelectionActivity.this.binding.emptyStateView.setVisibility(View.VISIBLE);
            IssuingAccountSelectionActivity.this.binding.recyclerView.setVisibility(View.GONE);
            IssuingAccountSelectionActivity.this.binding.loadingIndicator.setVisibility(View.GONE);

        }

        @Override
        public void showLoading() {
        }

        @Override
        public void showLoadFailure(CoreException e) {
            // Load and sync failures both go to the same error handler and leave the current views
            // unchanged.
            errorHandler.handle(e);
        }

        @Override
        public void showSyncFailure(CoreException e) {
            errorHandler.handle(e);
        }

    }
}
