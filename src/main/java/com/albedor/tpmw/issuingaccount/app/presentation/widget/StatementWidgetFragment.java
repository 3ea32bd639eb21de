/*
 * Shows the latest statements of one issuing account in a short list, with a button that opens the
 * full statement list. The account id and config come from arguments, saved state or the public
 * loadForAccount, refreshForAccount and setWidgetConfig calls. Each load builds a new presenter
 * and adapter for the account. The presenter reports back through the StatementWidgetView methods,
 * which switch between the progress bar, the empty state and the list, and showItems trims the
 * statements to the configured count.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.binding.StatementWidgetBinding;
import com.albedor.tpmw.issuingaccount.app.presentation.statement.list.view.TpmwStatementListActivity;
import com.albedor.tpmw.issuingaccount.app.statement.StatementItem;
import com.albedor.tpmw.issuingaccount.app.statement.Statement;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetPresenter;
import com.albedor.tpmw.issuingaccount.app.statement.StatementWidgetView;
import com.albedor.tpmw.issuingaccount.app.statements.factory.StatementsPresenterFactory;
import com.albedor.tpmw.transaction.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Statement widget fragment which loads and displays the latest statements of an issuing account.
 *
 * The account id has to be provided from the outside, e.g. with {@link #loadForAccount(String)}.
 * The widget configuration {@link StatementWidgetConfig} controls the number of statements and the title
 * shown in the widget and is set with {@link #setWidgetConfig(StatementWidgetConfig)}.
 */
public class StatementWidgetFragment extends Fragment implements StatementWidgetView {

    /**
     * These keys are shared by the arguments Bundle and the saved instance state;
     * ISSUING_ACCOUNT_ID_KEY is used in both.
     */
    private static final String ISSUING_ACCOUNT_ID_KEY = "ISSUING_ACCOUNT_ID_KEY";
    private static final String STATEMENT_WIDGET_CONFIG_KEY = "STATEMENT_WIDGET_CONFIG_KEY";

    private StatementWidgetBinding binding;

    private StatementWidgetConfig config;
    private String accountId;
    private StatementAdapter adapter;

    private StatementWidgetPresenter presenter;
    private ErrorHandler errorHandler;

    /**
     * Detaches any previous presenter first so that only one presenter feeds this view. It uses
     * binding, so loadForAccount and refreshForAccount must only be called after onCreateView. The
     * more button's listener captures this account id, so switching accounts points it at the new
     * one.
     */
    private void setUpPresenter() {
        if (presenter != null) {
            presenter.detach();
        }
        final TextValue issuingAccountId = TextValue.of(accountId);
        presenter = StatementsPresenterFactory.createPresenter(issuingAccountId);
        presenter.attach(this);

        // A new adapter for each setup replaces the old one on the list, which drops rows from the
        // previous account.
        adapter = new StatementAdapter();
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(getContext());
        binding.statementsAvailableLayout.statementsList.setLayoutManager(horizontalLayoutManager);
        binding.statementsAvailableLayout.statementsList.setAdapter(adapter);
        binding.statementsAvailableLayout.statementsList.setFocusable(false);
        binding.statementsAvailableLayout.showMoreButton.setOnClickListener(view -> openStatementList(issuingAccountId, view));
    }

    private void loadStatements() {
        setUpPresenter();
        presenter.load();
    }

    private void refreshStatements() {
        setUpPresenter();
        presenter.refresh();
    }

    private void openStatementList(TextValue issuingAccountId, View view) {
        // Passes the configured title on to the list screen, so config must be set by the time the
        // button is tapped.
        startActivity(TpmwStatementListActivity.newIntent(getContext(), config.getTitle(), issuingAccountId));
    }

    /**
     * A key that is absent leaves the matching field unchanged.
     */
    private void readArguments() {
        final Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey(STATEMENT_WIDGET_CONFIG_KEY)) {
                config = arguments.getParcelable(STATEMENT_WIDGET_CONFIG_KEY);
            }

            if (arguments.containsKey(ISSUING_ACCOUNT_ID_KEY)) {
                accountId = arguments.getString(ISSUING_ACCOUNT_ID_KEY);
            }
        }
    }

    /**
     * Sets only the icon and the message; which view is visible is decided by showEmpty,
     * showLoading and showItems.
     */
    private void showEmptyState() {
        binding.emptyState.showIcon(R.drawable.tpmw_ic_statements_widget_empty);
        binding.emptyState.showMessage(R.string.statement_widget_noStatementsAvailable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = StatementWidgetBinding.inflate(inflater, container, false);
        errorHandler = ErrorHandler.create(binding.getRoot().getContext());
        readArguments();
        if (savedInstanceState != null) {
            // A saved account id wins over the argument value; when none was saved, the argument
            // value is kept as the default.
            accountId = savedInstanceState.getString(ISSUING_ACCOUNT_ID_KEY, accountId);
        }

        // Loads here only when both the config and the account id are known from arguments or saved state.
        // Otherwise nothing loads until loadForAccount or refreshForAccount.
        if (config != null && accountId != null) {
            loadStatements();
        }
        // Runs after a load may already have started, and touches only the empty state's icon and
        // text.
        showEmptyState();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Nulling the presenter lets setUpPresenter skip the detach when the view is created
        // again.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void showError(CoreException error) {
        errorHandler.handle(error);
        // Load errors and general errors both end in the empty state after the error handler has
        // reported them.
        showEmpty();
    }

    @Override
    public void showLoading() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.emptyState.setVisibility(View.GONE);
        binding.statementsAvailableLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showLoadError(CoreException error) {
        errorHandler.handle(error);
        showEmpty();
    }

    @Override
    public void showEmpty() {
        binding.progressBar.setVisibility(View.GONE);
        binding.statementsAvailableLayout.getRoot().setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the account id is saved; config is read from the arguments again in onCreateView.
        outState.putString(ISSUING_ACCOUNT_ID_KEY, accountId);
    }

    @Override
    public void showItems(final List<StatementItem> items) {
        binding.progressBar.setVisibility(View.GONE);
        binding.emptyState.setVisibility(View.GONE);
        binding.statementsAvailableLayout.getRoot().setVisibility(View.VISIBLE);

        final List<Statement> statements = new ArrayList<>();

        // Only items of type 1 are kept and cast to Statement. Other item types are
        // dropped.
        for (StatementItem item : items) {
            // type 1 marks a statement entry
            if (item.type() == 1) {
                statements.add((Statement) item);
            }
        }

        // Trims to the configured count: with a count of 3 and five statements only the first
        // three show, and with two statements both show. config must be set when items arrive.
        if (config.getDisplayedStatements() < statements.size()) {
            adapter.setItems(statements.subList(0, config.getDisplayedStatements()));
        } else {
            adapter.setItems(statements);
        }
    }

    /**
     * Works like loadForAccount, but asks the presenter to refresh instead of load; both rebuild
     * the presenter and the adapter.
     */
    public void refreshForAccount(String issuingAccountId) {
        this.accountId = issuingAccountId;
        refreshStatements();
    }

    /**
     * Stores the config in the arguments rather than the field, so it takes effect only when
     * onCreateView reads the arguments and must be set before the view is created. An existing
     * Bundle is reused, so an account id already in it is kept.
     */
    public void setWidgetConfig(StatementWidgetConfig config) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putParcelable(STATEMENT_WIDGET_CONFIG_KEY, config);
        setArguments(bundle);
    }

    public void loadForAccount(String issuingAccountId) {
        this.accountId = issuingAccountId;
        loadStatements();
    }
}
