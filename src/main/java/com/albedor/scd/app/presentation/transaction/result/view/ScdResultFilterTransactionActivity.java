/*
 * Shows filtered transactions for one issuing account. onCreate builds a card request from the
 * account id extra. initViews creates a presenter for that request, attaches ResultsListener as
 * its view, and loads the first page for the criteria extra. ResultsListener switches between
 * progress bar, result list and empty layout as the presenter reports. It also acts as the scroll
 * callback, so scrolling near the end asks for further pages with the same criteria. The presenter
 * is detached and dropped in onDestroy.
 */
package com.albedor.scd.app.presentation.transaction.result.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.ResultBaseBinding;
import com.albedor.scd.app.transaction.presenter.TransactionFilterPresenter;
import com.albedor.scd.app.transaction.presenter.TransactionListView;
import com.albedor.scd.app.transaction.factory.TransactionPresenterFactory;
import com.albedor.scd.app.presentation.transaction.filter.view.ScdCriteria;
import com.albedor.scd.app.presentation.transaction.list.TransactionListAdapter;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.transaction.app.history.list.ListItem;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.swisscard.prod.R;

import java.util.List;

public class ScdResultFilterTransactionActivity extends AppCompatActivity {

    private static final String ISSUING_ACCOUNT_ID = "issuingAccountId";
    private static final String CRITERIA = "criteria";
    private TransactionRequest request;
    private TransactionFilterPresenter presenter;
    private ResultBaseBinding binding;
    private ResultsListener presenterView;
    private TransactionListAdapter adapter;
    private CardView itemsHolder;
    private RecyclerView transactionsList;
    private ErrorHandler errorPresenter;
    private LoadMoreScrollListener loadMoreScrollListener;
    private ScdCriteria criteria;

    /**
     * The account id is required, as getIssuingAccountId shows; the criteria travel as a
     * Parcelable extra read in setupResults.
     */
    public static Intent createIntent(Context context, String issuingAccountId, ScdCriteria criteria) {
        return new Intent(context, ScdResultFilterTransactionActivity.class)
                .putExtra(ISSUING_ACCOUNT_ID, issuingAccountId)
                .putExtra(CRITERIA, criteria);
    }

    @Override
    protected void onDestroy() {
        releasePresenter();
        super.onDestroy();
    }

    /**
     * An inner class, so the callbacks can reach the activity's binding, adapter and scroll
     * listener. These are all set in initViews and setupResults before the first load starts.
     */
    private class ResultsListener implements TransactionListView, LoadMoreScrollListener.LoadMoreCallback {


        @Override
        public void loadMore() {
            // Uses the criteria saved in setupResults, so later pages match the first query.
            presenter.loadPending(criteria);
        }

        @Override
        public void showLoading() {
            setItemsHolderVisible(false);
            setListVisible(false);
            // Must follow setListVisible(false), which also hides the progress bar.
            binding.progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void showTransactions(List<ListItem> items, boolean hasNext) {
            setItemsHolderVisible(true);
            setListVisible(false);
            binding.progressBar.setVisibility(View.GONE);
            applyResultState(hasNext);
            // The first page goes through setItemsWithDiff, while pages loaded by scrolling go
            // through setItems below.
            adapter.setItemsWithDiff(items);
        }

        @Override
        public void showEmpty() {
            // No results: hide the list and show the empty layout, which holds the edit-filter
            // button.
            adapter.hideLoadingItem();
            binding.progressBar.setVisibility(View.GONE);
            setListVisible(true);
            setItemsHolderVisible(false);
        }

        @Override
        public void showRefreshing() {
            adapter.showLoadingItem();
        }

        @Override
        public void showPendingTransactions(List<ListItem> items, boolean hasNext) {
            setItemsHolderVisible(true);
            setListVisible(false);
            binding.progressBar.setVisibility(View.GONE);
            adapter.setItems(items);
            applyResultState(hasNext);
        }

        @Override
        public void showError(CoreException error) {
            binding.progressBar.setVisibility(View.GONE);
            adapter.hideLoadingItem();
            // Clears the loading flag without disabling the listener, so a later scroll can
            // request a page again.
            loadMoreScrollListener.resetLoading();
            errorPresenter.handle(error);
        }

        /**
         * Shared end of each result: hides the loading indicators and shows the list. When hasNext
         * is false it disables the scroll listener for good, then clears the loading flag.
         */
        private void applyResultState(boolean hasNext) {
            adapter.hideLoadingItem();
            binding.progressBar.setVisibility(View.GONE);
            setListVisible(false);
            setItemsHolderVisible(true);
            if (!hasNext) {
                loadMoreScrollListener.disable();
            }
            loadMoreScrollListener.resetLoading();
        }

        /**
         * true shows the empty-result layout; false hides it and the progress bar.
         */
        private void setListVisible(boolean visible) {
            if (visible) {
                binding.emptyResultLayout.setVisibility(View.VISIBLE);
            } else {
                binding.emptyResultLayout.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.GONE);
            }
        }

        private void setItemsHolderVisible(boolean visible) {
            if (visible) {
                binding.resultLayout.setVisibility(View.VISIBLE);
            } else {
                binding.resultLayout.setVisibility(View.GONE);
            }
        }

    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * Read in both onCreate and setupResults; checkNotNull throws NullPointerException when the
     * extras or the id are missing.
     */
    private String getIssuingAccountId() {
        final Bundle extras = getIntent().getExtras();
        Preconditions.checkNotNull(extras, "extras");
        final String issuingAccountId = extras.getString(ISSUING_ACCOUNT_ID);
        Preconditions.checkNotNull(issuingAccountId, "issuingAccountId");
        return issuingAccountId;
    }

    private void initViews() {
        errorPresenter = ErrorHandler.create(this);

        itemsHolder = binding.resultLayout.findViewById(R.id.transactionItemsHolder);
        transactionsList = binding.resultLayout.findViewById(R.id.transactionsList);

        // presenterView must exist before setupResults, which hands it to the scroll listener and
        // then starts the first load.
        presenter = TransactionPresenterFactory.createPresenter(request);
        presenterView = new ResultsListener();
        presenter.attach(presenterView);
        setupToolbar();
        setupResults();

        final Button closeFilterBtn = binding.emptyResultLayout.findViewById(R.id.edit_filterButton);
        closeFilterBtn.setOnClickListener(this::onCloseClicked);

    }

    private void onCloseClicked(View view) {
        finish();
    }

    private void setupResults() {
        final ParcelableTpmwTransactionOwner transactionOwner = ParcelableTpmwTransactionOwner.forIssuingAccount(TransactionRequest.ofCard(TextValue.of(getIssuingAccountId())));
        adapter = new TransactionListAdapter(transactionOwner);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        transactionsList.setLayoutManager(linearLayoutManager);
        // The RecyclerView and the listener share this layout manager; the listener queries it for
        // item count and last visible position.
        loadMoreScrollListener = new LoadMoreScrollListener(linearLayoutManager, presenterView);
        transactionsList.addOnScrollListener(loadMoreScrollListener);

        transactionsList.setAdapter(adapter);
        itemsHolder.setEnabled(true);

        // Stored in the field before loadPosted, so loadMore sends the same criteria.
        ScdCriteria criteria = getIntent().getParcelableExtra(CRITERIA);
        this.criteria = criteria;
        presenter.loadPosted(criteria);
    }

    private void setupToolbar() {
        final Toolbar toolbar = binding.toolbar;
        toolbar.setTitle(getString(R.string.scd_filterResultScreen_titleText));

        this.setSupportActionBar(toolbar);
        final ActionBar actionBar;
        actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.tpmw_ic_close);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The close icon set in setupToolbar acts like back, leaving this screen.
        this.onBackPressed();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_result_filter_transasction);
        // Must come before initViews, which builds the presenter from this request.
        request = TransactionRequest.ofCard(TextValue.of(getIssuingAccountId()));
        initViews();
    }

}
