/*
 * Shows a scrollable list of one owner's transactions and drives it through a presenter built from
 * that owner. newInstance packs the owner and two flags into the fragment arguments, and onCreate
 * reads them back. onCreateView builds either a fullscreen or a compact empty-state view, and
 * onViewCreated wires the RecyclerView, adapter, presenter and an EndlessScrollListener. The
 * presenter reports back through LoadCallback, which switches among the list, the empty-state
 * container and the loading indicator, tells the scroll listener when a load ends or paging should
 * stop, and passes loading changes to an optional LoadingListener. The presenter exists only
 * between onViewCreated and onDestroyView.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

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
import com.albedor.tpmw.core.app.presentation.emptystate.TpmwEmptyStateView;
import com.albedor.tpmw.core.app.presentation.emptystate.TpmwFullscreenEmptyStateView;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;
import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.history.list.TransactionDetailsView;
import com.albedor.tpmw.transaction.app.history.list.TransactionListView;
import com.albedor.tpmw.transaction.app.history.list.TransactionPresenters.TransactionPresenterFactory;
import com.albedor.tpmw.transaction.app.viewbinding.TransactionsBinding;

import java.util.List;

public class TransactionListFragment extends Fragment {

    /**
     * Argument keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String TRANSACTION_OWNER_KEY = "transactionOwner";
    private static final String SHOW_FULLSCREEN_EMPTY_STATE_KEY = "showFullscreenEmptyState";
    private static final String SHOULD_REFRESH_TRANSACTIONS_KEY = "shouldRefreshTransactions";

    private TransactionsBinding binding;
    /**
     * Created and attached in onViewCreated, then detached and set to null in onDestroyView.
     */
    private TransactionDetailsView presenter;

    private ParcelableTpmwTransactionOwner transactionOwner;
    private TransactionListAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Both flags are copied from the arguments in onCreate; a missing boolean reads as false.
     */
    private boolean shouldRefreshTransactions;
    private boolean showFullscreenEmptyState;
    /**
     * Optional. LoadCallback checks it for null on every use, and in showEmptyState a set listener
     * takes the place of showing the local loading indicator.
     */
    private LoadingListener loadingListener;

    /**
     * Creates a new instance of TransactionListFragment.
     *
     * @param transactionOwner           - the owner of the transactions which should be listed.
     * @param showFullscreenEmptyState   if true, a fullscreen empty state is shown to the user in case
     *                                   there is no transaction to display. If false, the usual way of empty
     *                                   state is displayed.
     * @param shouldRefreshTransactions  if true, the transactions are refreshed when the view is created.
     * @return TransactionListFragment with the desired configuration
     */
    @NonNull
    public static TransactionListFragment newInstance(@NonNull ParcelableTpmwTransactionOwner transactionOwner,
                                                      boolean showFullscreenEmptyState,
                                                      boolean shouldRefreshTransactions) {
        // The values go into the arguments Bundle rather than fields because Android restores a
        // re-created fragment from its arguments, and onCreate reads them from there.
        TransactionListFragment transactionListFragment = new TransactionListFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable(TRANSACTION_OWNER_KEY, transactionOwner);
        arguments.putBoolean(SHOW_FULLSCREEN_EMPTY_STATE_KEY, showFullscreenEmptyState);
        arguments.putBoolean(SHOULD_REFRESH_TRANSACTIONS_KEY, shouldRefreshTransactions);
        transactionListFragment.setArguments(arguments);
        return transactionListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requireArguments throws if no arguments were set, and checkNotNull throws with the given
        // message when the owner entry is missing.
        Bundle arguments = requireArguments();
        transactionOwner = Preconditions.checkNotNull(
                arguments.getParcelable(TRANSACTION_OWNER_KEY), "transaction owner is required.");
        showFullscreenEmptyState = arguments.getBoolean(SHOW_FULLSCREEN_EMPTY_STATE_KEY);
        shouldRefreshTransactions = arguments.getBoolean(SHOULD_REFRESH_TRANSACTIONS_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = TransactionsBinding.inflate(inflater, container, false);

        // The flag picks the empty-state variant: a fullscreen view with image, title and
        // description but no button, or a compact view with icon and message. Either one goes into
        // emptyStateContainer, whose visibility LoadCallback controls.
        if (showFullscreenEmptyState) {
            TpmwFullscreenEmptyStateView fullscreenEmptyStateView = new TpmwFullscreenEmptyStateView(getContext());
            fullscreenEmptyStateView.showImage(R.drawable.tpmw_img_transactions_empty_state);
            fullscreenEmptyStateView.showTitle(R.string.transaction_list_noTransactionsTitle);
            fullscreenEmptyStateView.showDescription(R.string.transaction_list_noTransactionsDescription);
            fullscreenEmptyStateView.hideButton();
            binding.emptyStateContainer.addView(fullscreenEmptyStateView);
        } else {
            TpmwEmptyStateView emptyStateView = new TpmwEmptyStateView(getContext());
            emptyStateView.showIcon(R.drawable.tpmw_ic_transactions_empty_state);
            emptyStateView.showMessage(R.string.transaction_widget_noTransactionsAvailable);
            binding.emptyStateContainer.addView(emptyStateView);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the view goes away and then set to null, so a later
        // onDestroyView does not detach it a second time.
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = binding.tpmwTransactionsList;
        // The same layout manager is handed to the scroll listener, which reads the item count and
        // the last visible position from it.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter comes from the app-wide config factory, and sticky headers are attached to
        // the RecyclerView before the adapter is set.
        adapter = TpmwTransactionApp.getConfig().getTransactionListAdapterFactory().create(transactionOwner);
        adapter.addStickyHeaders(recyclerView);
        recyclerView.setAdapter(adapter);

        // LoadCallback is an inner class, so the presenter's callbacks read the adapter, binding
        // and scroll listener fields as they are when each callback runs.
        presenter = TransactionPresenterFactory.createPresenter(transactionOwner.toTransaction());
        presenter.attach(new LoadCallback());

        // The listener calls loadTransactions once the last visible position comes within four of
        // the item count (for example 20 items with position 16 visible, since 20 <= 16 + 4). It
        // then stays quiet until onLoadFinished is called, and for as long as it is paused.
        scrollListener = new EndlessScrollListener(layoutManager, () -> loadTransactions());
        recyclerView.addOnScrollListener(scrollListener);

        // The first request depends on the refresh flag: showError when it is set, otherwise
        // showContent.
        if (shouldRefreshTransactions) {
            presenter.showError();
        } else {
            presenter.showContent();
        }
    }

    /**
     * Called by the scroll listener when the threshold is reached.
     */
    private void loadTransactions() {
        presenter.showProgress();
    }

    /**
     * Uses the same presenter call as the initial refresh path in onViewCreated. presenter is
     * non-null only while the view exists.
     */
    public void refresh() {
        presenter.showError();
    }

    /**
     * Sets the Loading-Listener; will be called, when loading of data changed, and passed back information
     *
     * @param loadingListener the loading-listener to be set
     */
    public void setLoadingListener(LoadingListener loadingListener) {
        // May be set at any time, because every callback checks the listener for null when it
        // runs.
        this.loadingListener = loadingListener;
    }

    /**
     * Loading-Listener Interface
     */
    public interface LoadingListener {
        /**
         * LoadCallback passes true only from showEmptyState; every other callback passes false.
         */
        void onLoadingChanged(boolean showEmptyState);
    }

    protected class LoadCallback implements TransactionListView {

        /**
         * End-of-load step shared by showItems and appendItems. It hides the adapter's loading row
         * and shows the list in place of the empty-state container. It pauses the scroll listener
         * when no more items exist, then clears its loading flag. Because the pause comes first,
         * clearing the flag does not allow further requests until showEmptyState calls resume.
         */
        private void updateLoadState(boolean hasMoreItems) {
            adapter.hideLoadingItem();
            binding.emptyStateContainer.setVisibility(View.GONE);
            binding.tpmwTransactionsList.setVisibility(View.VISIBLE);
            if (!hasMoreItems) {
                scrollListener.pause();
            }
            scrollListener.onLoadFinished();
            if (loadingListener != null) {
                loadingListener.onLoadingChanged(false);
            }
        }

        @Override
        public void showError(CoreException error) {
            // The error handler is built from the root view's context.
            ErrorHandler.create(binding.getRoot().getContext()).handle(error);
            // A failed load ends as a delivered one does: the loading row goes and a later scroll
            // may ask for the page again.
            adapter.hideLoadingItem();
            scrollListener.onLoadFinished();
            // If the adapter is still empty after the failure, showLoading makes the empty-state
            // container the only visible part.
            if (adapter.getItemCount() == 0) {
                showLoading();
            }

            if (loadingListener != null) {
                loadingListener.onLoadingChanged(false);
            }
        }

        @Override
        public void showItems(List<ListItem> items, boolean hasMoreItems) {
            // The listener is told false twice here, once inside updateLoadState and once below,
            // and the items reach the adapter through its diffing setter.
            updateLoadState(hasMoreItems);
            adapter.setItemsWithDiff(items);

            if (loadingListener != null) {
                loadingListener.onLoadingChanged(false);
            }
        }

        @Override
        public void appendItems(List<ListItem> items, boolean loadedAllAccounts) {
            // Hides and disables the loading indicator, then passes loadedAllAccounts as
            // hasMoreItems, so false pauses paging. The full list goes to adapter.setItems without
            // the diff that showItems uses, and no extra listener call follows updateLoadState.
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.loadingIndicator.setEnabled(false);
            binding.emptyStateContainer.setVisibility(View.GONE);
            binding.tpmwTransactionsList.setVisibility(View.VISIBLE);
            updateLoadState(loadedAllAccounts);
            adapter.setItems(items);
        }

        @Override
        public void showEmptyState() {
            // With a listener set, this only reports true and leaves the views alone. Without one,
            // it hides the list and the empty-state container and shows the enabled loading
            // indicator. In both cases the scroll listener is resumed so paging can start again
            // after an earlier pause.
            if (loadingListener != null) {
                loadingListener.onLoadingChanged(true);
            } else {
                binding.tpmwTransactionsList.setVisibility(View.GONE);
                binding.emptyStateContainer.setVisibility(View.GONE);
                binding.loadingIndicator.setVisibility(View.VISIBLE);
                binding.loadingIndicator.setEnabled(true);
            }

            scrollListener.resume();
        }

        @Override
        public void showLoading() {
            // Hides the loading row, the list and the indicator, leaving the empty-state container
            // as the only visible part.
            adapter.hideLoadingItem();
            binding.tpmwTransactionsList.setVisibility(View.GONE);
            binding.loadingIndicator.setVisibility(View.GONE);
            binding.loadingIndicator.setEnabled(false);
            binding.emptyStateContainer.setVisibility(View.VISIBLE);

            if (loadingListener != null) {
                loadingListener.onLoadingChanged(false);
            }
        }

        @Override
        public void hideLoading() {
            // Adds the adapter's loading row at the end of the list.
            adapter.showLoadingItem();
        }

        @Override
        public void showTitle(SyncStatus status) {
            // not interested in it
        }
    }
}
