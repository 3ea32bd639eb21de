/*
 * Lets the user pick one statement of an issuing account and hands its id and formatted date back
 * to the caller as the activity result. onCreate reads the account id from the launch extras and
 * sets up the list with a StatementSelectionAdapter and a StickyHeaderDecoration. It then creates
 * a presenter, attaches the inner StatementCallback and starts loading. The presenter switches
 * between the loading, empty and list views through that callback. A tapped row comes back through
 * onStatementSelected, which sets RESULT_OK and finishes, and onDestroy detaches and drops the
 * presenter.
 */
package com.albedor.scd.app.presentation.transaction.statementselection.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.TransactionListBinding;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.statement.Statement;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetPresenter;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetView;
import com.albedor.tpmw.issuingaccount.app.statements.factory.StatementsPresenterFactory;
import com.swisscard.prod.R;

import java.util.List;

/**
 * Activity allowing users to select statements.
 */
public class ScdStatementSelectionActivity extends AppCompatActivity implements StatementSelectionAdapter.OnStatementSelectedListener {
    private StatementSelectionAdapter adapter;
    private TransactionListBinding binding;
    /**
     * Presenter created in onCreate; it is reset to null once detached, so cancelStatements
     * detaches it at most once.
     */
    private StatementWidgetPresenter statementsCall;

    /**
     * @param context          the context used for intent creation
     * @param issuingAccountId the account for which a statement should be selected
     * @return an intent to start this activity
     */
    public static Intent newIntent(Context context, TextValue issuingAccountId) {
        // Stores the id as its plain string under the key onCreate reads. No "title" extra is
        // added, so an activity started this way shows the default title string.
        Intent intent = new Intent(context, ScdStatementSelectionActivity.class);
        intent.putExtra("issuingAccountId", issuingAccountId.getValue());
        return intent;
    }

    private void cancelStatements() {
        // The null check makes extra calls harmless, for example if the activity is destroyed
        // before a presenter was created.
        if (statementsCall != null) {
            statementsCall.detach();
            statementsCall = null;
        }
    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void setupToolbar(String title) {
        Toolbar toolbar = binding.toolbar;
        // isNotEmpty treats both null and "" as missing, so either one falls back to the default
        // title resource.
        if (org.apache.commons.lang3.StringUtils.isNotEmpty(title)) {
            toolbar.setTitle(title);
        } else {
            toolbar.setTitle(R.string.issuingAccount_statement_title);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.scd_ic_ab_close);
        // Closing finishes without setting a result, so the caller gets the platform default of
        // RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(this::onCloseClicked);
    }

    @Override
    public void onStatementSelected(Statement statement) {
        Intent intent = new Intent();
        // The result holds the statement's raw id string and its date already formatted for
        // display.
        intent.putExtra("statementId", statement.getStatementViewModel().getStatement().getStatementId().getValue());
        intent.putExtra("statementDate", statement.getFormattedDate());
        setResult(android.app.Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_statement_selection);

        Bundle extras = getIntent().getExtras();
        // Missing extras or a missing account id make Preconditions throw a NullPointerException
        // during onCreate.
        Preconditions.checkNotNull(extras, "Extras are required for ScdStatementSelectionActivity.");
        String issuingAccountId = extras.getString("issuingAccountId");
        Preconditions.checkNotNull(issuingAccountId, "Issuing account id is required for ScdStatementSelectionActivity.");
        // title can be null
        setupToolbar(extras.getString("title"));

        adapter = new StatementSelectionAdapter(this);

        // The decoration is given the adapter itself, because it binds its pinned header from the
        // adapter's item list.
        binding.statusList.addItemDecoration(new StickyHeaderDecoration(binding.statusList, adapter));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.statusList.setLayoutManager(layoutManager);
        binding.statusList.setAdapter(adapter);

        StatementCallback statementCallback = new StatementCallback();
        this.statementsCall = StatementsPresenterFactory.createPresenter(TextValue.of(issuingAccountId));
        // The callback is attached before load, so the states that load reports have a view to
        // reach.
        statementsCall.attach(statementCallback);
        statementsCall.load();
    }

    @Override
    protected void onDestroy() {
        cancelStatements();
        super.onDestroy();
    }

    /**
     * Inner class so that it can reach this activity's binding and adapter.
     */
    private class StatementCallback implements StatementWidgetView {
        @Override
        public void showError(CoreException exception) {
            ErrorHandler.create(ScdStatementSelectionActivity.this).handle(exception);

            // The empty state replaces the list after an error only when nothing has been loaded
            // yet. An error during a reload keeps the rows already shown.
            if (adapter.getItemCount() == 0) {
                showEmpty();
            }
        }

        @Override
        public void showLoading() {
            // Only turns the indicator on; the list or empty view stays as it was underneath.
            binding.loadingIndicator.setVisibility(View.VISIBLE);
        }

        @Override
        public void showLoadError(CoreException exception) {
            showError(exception);
        }

        @Override
        public void showEmpty() {
            // Each of the two show methods sets all three views, so exactly one of list and empty
            // state is visible and the indicator is hidden.
            binding.statusList.setVisibility(View.GONE);
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.emptyState.setVisibility(View.VISIBLE);
        }

        @Override
        public void showItems(List<StatementItem> items) {
            binding.emptyState.setVisibility(View.GONE);
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.statusList.setVisibility(View.VISIBLE);
            adapter.setItems(items);
        }
    }
}
