/*
 * Dashboard screen for issuing accounts: a swipeable account header followed by balance,
 * transaction and statement sections separated by spacers. The presenter is created and attached
 * in onViewCreated, loads and syncs on every onResume, and is detached in onDestroy; it reports
 * back through the IssuingAccountView callbacks. A loading view shows until the first result
 * arrives. A result with sync requests shows the dashboard, while no requests or a load failure
 * shows an empty-state view whose button opens an intent from the core config. The refresh gesture
 * forces a sync.
 */
package com.albedor.tpmw.issuingaccount.app.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.albedor.tpmw.core.app.presentation.dashboard.config.DashboardConfig;
import com.albedor.tpmw.core.app.presentation.dashboard.widget.DashboardFragment;
import com.albedor.tpmw.core.app.presentation.dashboard.widget.RefreshTracker;
import com.albedor.tpmw.core.app.presentation.emptystate.TpmwFullscreenEmptyStateView;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.binding.LoadingStateBinding;
import com.albedor.tpmw.issuingaccount.app.ui.model.SelectedAccount;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountPresenter;
import com.albedor.tpmw.issuingaccount.app.presentation.accounts.IssuingAccountView;
import com.albedor.tpmw.issuingaccount.app.balance.widget.BalanceWidget;
import com.albedor.tpmw.issuingaccount.app.header.pager.HeaderPagerWidget;
import com.albedor.tpmw.issuingaccount.app.dependencies.Dependencies;
import com.albedor.tpmw.issuingaccount.app.statement.widget.StatementWidget;
import com.albedor.tpmw.issuingaccount.app.transaction.widget.TransactionWidget;
import com.albedor.tpmw.issuingaccount.app.presentation.widget.StatementWidgetConfig;
import com.albedor.tpmw.transaction.app.presentation.list.view.TpmwTransactionListWidgetConfig;

/**
 * Overview Fragment which loads the header pager item and all dashboard items.
 */
public class OverviewFragment
        extends DashboardFragment<SelectedAccount, SyncRequest> implements IssuingAccountView {

    /**
     * Null before onViewCreated and after onDestroy; onResume uses it and so depends on
     * onViewCreated having run first.
     */
    private IssuingAccountPresenter presenter;
    /**
     * Inflated without attaching to the container so it can be shown later through showCustomView.
     */
    private LoadingStateBinding loadingBinding;
    /**
     * Built once per view creation and reused both for the no-accounts result and for load
     * failures.
     */
    private TpmwFullscreenEmptyStateView emptyStateView;
    private ErrorHandler errorPresenter;

    private void onEmptyStateButtonClick(View v) {
        startActivity(Dependencies.getPresenterHelper().createIntent(v.getContext()));
    }

    private void onRetry() {
        // Wired as the dashboard's refresh listener in onCreateView.
        presenter.forceSync();
    }

    @Override
    protected DashboardConfig<SelectedAccount, SyncRequest> getDashboardConfig() {
        final DashboardConfig.Builder<SelectedAccount, SyncRequest> dashboardBuilder =
                DashboardConfig.builder();

        // The call order sets the on-screen order: header, 24 spacer, balance, 24 spacer,
        // transactions, 24 spacer, statements, then a 16 spacer. Each lambda builds a new widget
        // per call and ignores its second argument.
        return dashboardBuilder
                .setHeader((context, l) -> new HeaderPagerWidget(context))
                .addSpacer(R.dimen.tpmw_spacing_24)
                .addItem((context, l) -> new BalanceWidget(context))
                .addSpacer(R.dimen.tpmw_spacing_24)
                .addItem((context, l) -> {
                    final TransactionWidget w = new TransactionWidget();
                    // Caps the section at three transactions and takes the title from resources.
                    w.setConfig(TpmwTransactionListWidgetConfig.builder()
                            .setDisplayedTransactions(3)
                            .setTitle(context.getString(R.string.transaction_widget_title))
                            .build());
                    return w;
                })
                .addSpacer(R.dimen.tpmw_spacing_24)
                .addItem((context, l) -> {
                    final StatementWidget w = new StatementWidget();
                    w.setWidgetConfig(StatementWidgetConfig.builder()
                            .setDisplayedStatements(3)
                            .setTitle(context.getString(R.string.issuingAccount_statement_title))
                            .build());
                    return w;
                })
                .addSpacer(R.dimen.tpmw_spacing_16)
                .build();
    }

    @Override
    protected RefreshTracker<SelectedAccount, SyncRequest> createRefreshTracker() {
        // Gives the tracker SelectedAccount::getSyncRequests as the way to get the per-item list
        // from a header value.
        return new RefreshTracker<>(SelectedAccount::getSyncRequests);
    }

    @Override
    public void showIssuingAccounts(SelectedAccount item) {
        // Stops the refresh indicator whatever the outcome, as both failure callbacks also do.
        hideRefreshing();

        // An empty request list counts as no accounts: zero requests shows the empty state with
        // its button instead of the dashboard.
        if (item.getSyncRequests().size() > 0) {
            showContent(item);
        } else {
            showCustomView(emptyStateView);
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstance) {
        // The base class builds the dashboard view first; the setup below runs again each time the
        // view is recreated.
        final View dashboard = super.onCreateView(inflater, container, savedInstance);
        errorPresenter = ErrorHandler.create(getContext());
        loadingBinding = LoadingStateBinding.inflate(inflater, container, false);
        emptyStateView = new TpmwFullscreenEmptyStateView(getContext());
        emptyStateView.showImage(R.drawable.tpmw_img_issuing_account_empty_state);
        emptyStateView.showTitle(R.string.issuingAccount_overview_noIssuingAccountAvailableTitle);
        emptyStateView.showDescription(R.string.issuingAccount_overview_noIssuingAccountAvailableText);
        emptyStateView.showButton(
                R.string.issuingAccount_overview_noIssuingAccountAvailableButtonText,
                this::onEmptyStateButtonClick);
        setRefreshListener(this::onRetry);
        return dashboard;
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before onViewCreated ran; clearing the field
        // drops the reference to the detached presenter.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showLoadFailure(CoreException coreException) {
        hideRefreshing();
        errorPresenter.handle(coreException);
        // Unlike a sync failure, a load failure also replaces the content with the empty-state
        // view.
        showCustomView(emptyStateView);
    }

    @Override
    public void showLoading() {
        showRefreshing();
    }

    @Override
    public void showSyncFailure(CoreException coreException) {
        hideRefreshing();
        // The current content stays visible; only the error is reported.
        errorPresenter.handle(coreException);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads and syncs again.
        presenter.loadAndSync();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays until the presenter calls showIssuingAccounts or a failure
        // callback.
        showCustomView(loadingBinding.getRoot());
        presenter = Dependencies.getAccountRepository();
        // Attaching connects the presenter's callbacks to this view before onResume asks it to
        // load.
        presenter.attach(this);
    }
}
