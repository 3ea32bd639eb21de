/*
 * Shows a transaction list for one owner passed in the launch intent, hosting a list fragment
 * under a toolbar with swipe-to-refresh. createIntent packs the title, owner and refresh flag, and
 * onCreate reads them back. onCreate then adds the fragment or reuses an existing one, and links
 * the fragment's loading state to the swipe indicator in both directions. setupToolbar reads the
 * owner that onCreate stored, so it must run after that field is set; it decides whether the
 * filter button opens the filter screen or is hidden.
 */
package com.albedor.scd.app.presentation.transaction.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.AppBarSwipeRefreshBinding;
import com.albedor.scd.app.presentation.transaction.filter.view.ScdTransactionFilterActivity;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.presentation.list.view.ParcelableTpmwTransactionOwner;
import com.albedor.tpmw.transaction.app.presentation.list.view.TransactionListFragment;
import com.albedor.tpmw.transaction.TransactionRequest;
import com.swisscard.prod.R;

import org.apache.commons.lang3.StringUtils;

public class ScdTransactionListActivity extends AppCompatActivity {

    private static final String TRANSACTION_TITLE = "transactionTitle";
    private static final String TRANSACTION_OWNER = "transactionOwner";
    private static final String SHOULD_REFRESH_TRANSACTIONS = "shouldRefreshTransactions";
    private ParcelableTpmwTransactionOwner transactionOwner;
    private AppBarSwipeRefreshBinding binding;

    /**
     * The keys used here must match the ones read in onCreate; the owner travels as a Parcelable
     * extra.
     */
    public static Intent createIntent(Context context, String transactionTitle, ParcelableTpmwTransactionOwner transactionOwner, boolean shouldRefreshTransactions) {
        Intent intent = new Intent(context, ScdTransactionListActivity.class);
        intent.putExtra(TRANSACTION_TITLE, transactionTitle);
        intent.putExtra(TRANSACTION_OWNER, transactionOwner);
        intent.putExtra(SHOULD_REFRESH_TRANSACTIONS, shouldRefreshTransactions);
        return intent;
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onFilterClicked(TransactionRequest.CardRequest cashBoxRequest, View view) {
        // Passes the card value carried by the request to the filter screen.
        startActivity(ScdTransactionFilterActivity.createIntent(this, cashBoxRequest.getCard().getValue()));
    }

    protected void setupToolbar(String transactionTitle) {
        Toolbar toolbar = binding.toolbar;
        // isNotEmpty is false for both null and "", so a missing title extra falls back to the
        // default string resource.
        if (StringUtils.isNotEmpty(transactionTitle)) {
            toolbar.setTitle(transactionTitle);
        } else {
            toolbar.setTitle(R.string.transaction_list_title);
        }
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.tpmw_ic_back);
        toolbar.setNavigationOnClickListener(this::onBackClicked);

        FloatingActionButton fab = findViewById(R.id.filterButton);
        // The filter works on an issuing account (a CardRequest, made by ofCard). Any other owner, such
        // as a payment card (an AccountRequest, made by ofAccount), names no account: it has no filter.
        TransactionRequest request = transactionOwner.toTransaction();
        if (request instanceof TransactionRequest.CardRequest) {
            TransactionRequest.CardRequest cashBoxRequest = (TransactionRequest.CardRequest) request;
            fab.setOnClickListener(v -> onFilterClicked(cashBoxRequest, v));
        } else {
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.scd_layout_toolbar_with_swipe_to_refresh);

        Bundle extras = getIntent().getExtras();
        // Guava's checkNotNull throws NullPointerException with this message. Launching without
        // extras fails here at once, and launching without an owner fails just below.
        Preconditions.checkNotNull(extras, "Extras are required for " + ScdTransactionListActivity.class.getSimpleName() + '.');

        this.transactionOwner = (ParcelableTpmwTransactionOwner) extras.getParcelable(TRANSACTION_OWNER);
        Preconditions.checkNotNull(this.transactionOwner, "Transaction owner is required for " + ScdTransactionListActivity.class.getSimpleName() + '.');
        // A missing flag defaults to false.
        boolean shouldRefreshTransactions = extras.getBoolean(SHOULD_REFRESH_TRANSACTIONS, false);
        // After recreation the fragment manager restores the fragment into this container. A new
        // one is created and added only when none is found, so a second list is not stacked on the
        // restored one.
        TransactionListFragment fragment = (TransactionListFragment) getSupportFragmentManager().findFragmentById(R.id.swipeRefreshLayout);
        if (fragment == null) {
            fragment = TpmwTransactionApp.getConfig().getTransactionListFragmentFactory().create(transactionOwner, true, shouldRefreshTransactions);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.swipeRefreshLayout, fragment)
                    .commit();
        }

        // Both listeners are set on every create, including when the fragment is reused. Pulling
        // down asks the fragment to refresh, and the fragment reports loading back to show or hide
        // the spinner.
        binding.swipeRefreshLayout.setOnRefreshListener(fragment::refresh);
        fragment.setLoadingListener(binding.swipeRefreshLayout::setRefreshing);

        String transactionTitle = extras.getString(TRANSACTION_TITLE);
        // Runs last because setupToolbar reads transactionOwner, which is set above.
        setupToolbar(transactionTitle);
    }
}
