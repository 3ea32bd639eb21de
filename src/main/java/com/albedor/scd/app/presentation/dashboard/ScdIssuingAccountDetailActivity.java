/*
 * Shows one issuing account's details as key-value rows, together with a card selection list for
 * the same account. createIntent stores the issuing account id and the integrator id as extras.
 * onCreate uses the first to load the account through an AccountPresenter, with
 * IssuingAccountDetailsProvider as mapper, and the second to build the CardSelectionFragment. The
 * presenter reports through an inner AccountView listener. That listener sets the toolbar title
 * and rows, hands errors to the ErrorHandler, or closes the screen when the account is not found.
 */
package com.albedor.scd.app.presentation.dashboard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.scd.app.binding.KeyValuesBaseBinding;
import com.albedor.scd.app.presentation.card.details.view.ScdCardDetailsActivity;
import com.albedor.scd.app.presentation.card.selection.view.CardSelectionFragment;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.keyvalues.KeyValueElement;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.setup.TpmwCoreApp;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountPresenter;
import com.albedor.tpmw.issuingaccount.app.ui.account.AccountView;
import com.albedor.tpmw.issuingaccount.app.ui.account.factory.AccountPresenterFactory;
import com.albedor.tpmw.issuingaccount.app.ui.mapping.KeyValueMapper;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.swisscard.prod.R;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScdIssuingAccountDetailActivity extends androidx.appcompat.app.AppCompatActivity {

    private final Logger log = LoggerFactory.getLogger(ScdIssuingAccountDetailActivity.class);

    private ErrorHandler errorHandler;
    private KeyValuesBaseBinding binding;
    private AccountPresenter presenter;
    private IssuingAccountDetailListener listener;

    /**
     * The two extra keys must match those read in onCreate, and the account id is stored as its
     * plain string value.
     */
    public static Intent createIntent(
            Context context, TextValue accountId, String integratorAccountId) {
        Intent intent = new Intent(context, ScdIssuingAccountDetailActivity.class);
        intent.putExtra("issuingAccountId", accountId.getValue());
        intent.putExtra("integratorIssuingAccountId", integratorAccountId);
        return intent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whatever started it, rather than opening a parent
        // activity.
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding =
                androidx.databinding.DataBindingUtil.setContentView(
                        this,
                        R.layout.scd_activity_issuing_account_detail);
        errorHandler = ErrorHandler.create(this);

        // Disabling nested scrolling lets the key-value list scroll together with its container
        // rather than on its own.
        binding.keyValueItems.setNestedScrollingEnabled(false);
        // Created before loading, because loadIssuingAccount attaches this listener to the new
        // presenter.
        listener = new IssuingAccountDetailListener();

        // The mapper gets the application context, so it keeps no reference to this activity.
        loadIssuingAccount(
                TextValue.of(getIntent().getStringExtra("issuingAccountId")),
                new IssuingAccountDetailsProvider(
                        getApplicationContext(),
                        TpmwCoreApp.getCoreDependency().getCurrencyFormatter()));

        CardSelectionFragment fragment =
                CardSelectionFragment.newInstanceForAccount(
                        getIntent().getStringExtra("integratorIssuingAccountId"));
        // Tapping a card opens its details screen, chosen by the card's type.
        fragment.setOnCardClickListener(this::openCardDetails);
        getSupportFragmentManager().beginTransaction().replace(R.id.cardSelection, fragment).commit();
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached and released after the base teardown.
        super.onDestroy();
        cancelLoading();
    }

    /**
     * Loads the issuing account with the given id and displays it.
     *
     * @param issuingAccountId The id of the issuing account.
     * @param mapper The key value mapper implementation to display the data with.
     */
    public void loadIssuingAccount(TextValue issuingAccountId, KeyValueMapper mapper) {
        // Any previous presenter is detached first, so repeated calls leave a single presenter
        // attached to the listener.
        cancelLoading();

        presenter = AccountPresenterFactory.create(issuingAccountId, mapper);
        presenter.attach(listener);
        // attach runs before load, so the listener is in place before any result is reported.
        presenter.load();
    }

    private void cancelLoading() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    private void openCardDetails(CardViewModel card) {
        startActivity(ScdCardDetailsActivity.newIntent(this, card.getCardType()));
    }

    /**
     * The title is set on the toolbar before the toolbar is passed to setSupportActionBar.
     */
    private void setToolbarTitle(String title) {
        binding.toolbar.setTitle(title);
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Receives the presenter's results. It is an inner class so it can use the activity's binding,
     * error handler and logger.
     */
    private final class IssuingAccountDetailListener implements AccountView {
        @Override
        public void showError(CoreException exception) {
            log.error("Failed to load issuing account.");
            errorHandler.handle(exception);
        }

        @Override
        public void showAccount(SyncRequest account, List<KeyValueElement> keyValues) {
            // The title is set on every successful result, and each time the toolbar is installed
            // again as the action bar.
            setToolbarTitle(account.getTitle());
            binding.keyValueItems.setItems(keyValues);
        }

        @Override
        public void showNotFound() {
            // A missing account is logged and the screen is closed, with no error shown to the
            // user.
            log.error("Issuing account not found.");
            finish();
        }
    }
}
