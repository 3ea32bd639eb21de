/*
 * Shows a short preview of one owner's transactions under a title taken from a parcelable config
 * in the arguments. Loading is started from outside: loadWidget or refreshWidget rebuilds the
 * presenter, layout manager and adapter for the given owner, then calls showContent or showError
 * on the presenter. WidgetLoadCallback switches among a progress bar, an empty-state view and the
 * transaction area, keeping only TransactionItem entries and no more than the configured count.
 * The show-more button opens the full list through an intent from the app config. onCreateView
 * must run before either load call, because loading reads the binding.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionDetailsView;
import com.albedor.tpmw.transaction.app.history.list.TransactionItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionListView;
import com.albedor.tpmw.transaction.app.history.list.TransactionPresenters.TransactionPresenterFactory;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionWidgetBinding;

import java.util.ArrayList;
import java.util.List;

public class TransactionListWidgetFragment extends Fragment {

    /**
     * Argument key written by setConfig and read once in onCreate.
     */
    private static final String TRANSACTION_LIST_WIDGET_CONFIG_KEY = "transactionListWidgetConfigKey";

    private TransactionWidgetBinding binding;
    private TransactionDetailsView presenter;
    /**
     * Read from the arguments only in onCreate, so a setConfig call after onCreate does not change
     * it.
     */
    private TpmwTransactionListWidgetConfig config;

    // adapter of displayed items
    private TransactionListAdapter adapter;
    /**
     * Created in onCreateView from the root view's context; WidgetLoadCallback.showError uses it.
     */
    private ErrorHandler errorPresenter;

    /**
     * Each call replaces the presenter, layout manager and adapter, so any earlier presenter is
     * detached before it is overwritten.
     */
    private void loadTransactions(ParcelableTpmwTransactionOwner transactionOwner, String title) {
        if (presenter != null) {
            presenter.detach();
        }

        presenter = TransactionPresenterFactory.createPresenter(transactionOwner.toTransaction());
        presenter.attach(new WidgetLoadCallback());
        RecyclerView recyclerView = binding.transactionsAvailable.transactionsList;
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final TpmwTransactionApp.Config config = TpmwTransactionApp.getConfig();
        adapter = config.getTransactionListAdapterFactory().create(transactionOwner);
        recyclerView.setAdapter(adapter);
        recyclerView.setFocusable(false);

        // The click listener captures this call's config, title and owner, so the button always
        // opens the list for the most recently loaded owner.
        binding.transactionsAvailable.showMoreButton.setOnClickListener(v -> openTransactionList(config, title, transactionOwner, v));
    }

    private void openTransactionList(TpmwTransactionApp.Config config, String title, ParcelableTpmwTransactionOwner transactionOwner, View v) {
        Context context = getContext();
        Intent intent = config
                .getTransactionListIntentFactory()
                .create(context, title, transactionOwner, false);
        startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both checks throw with their message when the arguments or the config entry are missing.
        Bundle arguments = Preconditions.checkNotNull(getArguments(), "The arguments cannot be null.");
        config = Preconditions.checkNotNull(
                arguments.getParcelable(TRANSACTION_LIST_WIDGET_CONFIG_KEY), "The config is required for the widget.");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = TransactionWidgetBinding.inflate(inflater, container, false);
        errorPresenter = ErrorHandler.create(binding.getRoot().getContext());
        binding.emptyState.showIcon(R.drawable.tpmw_ic_transactions_widget_empty);
        binding.emptyState.showMessage(R.string.transaction_widget_noTransactionsAvailable);
        // Relies on config, which onCreate has already read before onCreateView runs.
        binding.title.setText(config.getTitle());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Detaches the current presenter and drops the reference before the view is destroyed.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroyView();
    }

    /**
     * Starts loading of the widget for the passed transactionOwner and title.
     *
     * @param transactionOwner  the transactionOwner
     * @param title             the title
     */
    public void refreshWidget(@NonNull ParcelableTpmwTransactionOwner transactionOwner, String title) {
        // The only difference from loadWidget is the presenter call that follows: showError here,
        // showContent there.
        loadTransactions(transactionOwner, title);
        presenter.showError();
    }

    /**
     * Updates the fragment's transaction list configuration.
     *
     * @param newConfig the new widget config.
     */
    public void setConfig(@NonNull TpmwTransactionListWidgetConfig newConfig) {
        // Reuses any existing arguments Bundle so that its other entries are kept, and adds only
        // the config entry.
        Bundle arguments = this.getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putParcelable(TRANSACTION_LIST_WIDGET_CONFIG_KEY, newConfig);
        setArguments(arguments);
    }

    /**
     * Starts loading of the widget for the passed transactionOwner and title.
     *
     * @param transactionOwner the transactionOwner
     * @param title            the title
     */
    public void loadWidget(@NonNull ParcelableTpmwTransactionOwner transactionOwner, String title) {
        loadTransactions(transactionOwner, title);
        presenter.showContent();
    }

    protected class WidgetLoadCallback implements TransactionListView {

        @Override
        public void showError(CoreException error) {
            // After the error handler runs, showLoading leaves the empty-state view as the only
            // visible part.
            errorPresenter.handle(error);
            showLoading();
        }

        @Override
        public void showTitle(SyncStatus status) {
            // The sync status is the one thing this callback shows in the title area.
            binding.transactionsAvailable.syncStateView.setSyncState(status);
        }

        @Override
        public void showItems(List<ListItem> items, boolean loadedTransactions) {
            // this widget does not use the presenter show things, please see #appendItems
        }

        @Override
        public void showEmptyState() {
            // Shows the progress bar and hides both the empty-state view and the transaction area.
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.emptyState.setVisibility(View.GONE);
            binding.transactionsAvailable.getRoot().setVisibility(View.GONE);
        }

        @Override
        public void showLoading() {
            // Shows only the empty-state view and hides the progress bar and the transaction area.
            binding.progressBar.setVisibility(View.GONE);
            binding.transactionsAvailable.getRoot().setVisibility(View.GONE);
            binding.emptyState.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideLoading() {
        }

        @Override
        public void appendItems(List<ListItem> items, boolean loadedAllAccounts) {
            // loadedAllAccounts is ignored here. The widget keeps only TransactionItem entries and
            // caps them at the configured count. For example, 7 items that include 2 headers leave
            // 5 transactions; with a limit of 3 the first 3 are shown, and with a limit of 5 or
            // more all 5 are shown.
            binding.progressBar.setVisibility(View.GONE);
            binding.emptyState.setVisibility(View.GONE);
            binding.transactionsAvailable.getRoot().setVisibility(View.VISIBLE);

            // remove all non TransactionItems
            List<ListItem> transactionListItems = new ArrayList<>();
            for (ListItem item : items) {
                if (item instanceof TransactionItem) {
                    transactionListItems.add(item);
                }
            }

            int displayedTransactions = config.getDisplayedTransactions();
            if (displayedTransactions < transactionListItems.size()) {
                adapter.setItems(transactionListItems.subList(0, displayedTransactions));
            } else {
                adapter.setItems(transactionListItems);
            }
        }
    }
}
