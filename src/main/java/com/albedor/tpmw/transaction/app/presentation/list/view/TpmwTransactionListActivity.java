/*
 * Screen that hosts the transaction list fragment under a toolbar inside a swipe-to-refresh
 * layout. onCreate requires the "transactionOwner" Parcelable extra, creates the fragment from the
 * app's configured factory only when none is already attached, then connects pull-to-refresh to
 * the fragment's refresh and the fragment's loading callback back to the spinner. The same owner
 * is handed to the search screen when the optional search feature is configured.
 */
package com.albedor.tpmw.transaction.app.presentation.list.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarSwipeRefreshBinding;
import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;

import org.apache.commons.lang3.StringUtils;

public class TpmwTransactionListActivity extends AppCompatActivity {
    private ToolbarSwipeRefreshBinding binding;
    private ParcelableTpmwTransactionOwner transactionOwner;

    private void showRefreshing(boolean loading) {
        // Fed from the fragment's loading listener, so the spinner follows whatever loading state
        // the fragment reports.
        binding.swipeRefreshLayout.setRefreshing(loading);
    }

    private void onNavigationClicked(View v) {
        finish();
    }

    protected void setupToolbar(String fragmentToolbarTitle) {
        Toolbar toolbar = binding.toolbar;

        // isNotEmpty treats null and "" alike, so a missing "transactionTitle" extra falls back to
        // the default title resource.
        if (StringUtils.isNotEmpty(fragmentToolbarTitle)) {
            toolbar.setTitle(fragmentToolbarTitle);
        } else {
            toolbar.setTitle(R.string.transaction_list_title);
        }
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.tpmw_ic_back);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ToolbarSwipeRefreshBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());

        Bundle extras = getIntent().getExtras();
        // Failing here gives a clear message instead of a later NullPointerException when the
        // fragment is created.
        Preconditions.checkNotNull(extras, "Extras are required for TpmwTransactionListActivity.");
        transactionOwner = extras.getParcelable("transactionOwner");
        Preconditions.checkNotNull(transactionOwner, "Transaction owner is required for TpmwTransactionListActivity.");
        boolean shouldRefreshTransactions = extras.getBoolean("shouldRefreshTransactions", false);

        TransactionListFragment transactionListFragment = (TransactionListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.swipeRefreshLayout);
        // After the activity is recreated the fragment manager already holds the fragment in this
        // container, so a new one is created and added only when none is found; adding again would
        // stack a second fragment.
        if (transactionListFragment == null) {
            transactionListFragment = TpmwTransactionApp.getConfig()
                    .getTransactionListFragmentFactory().create(transactionOwner, true, shouldRefreshTransactions);

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.swipeRefreshLayout, transactionListFragment)
                    .commit();
        }

        // Done outside the null check so that a restored fragment is connected to this new
        // activity instance as well.
        binding.swipeRefreshLayout.setOnRefreshListener(transactionListFragment::refresh);
        transactionListFragment.setLoadingListener(this::showRefreshing);

        setupToolbar(extras.getString("transactionTitle"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The search item is inflated only when a search factory is configured, which is what lets
        // onOptionsItemSelected call get() on the Optional.
        if (TpmwTransactionApp.getConfig().getSearchIntentFactory().isPresent()) {
            getMenuInflater().inflate(R.menu.tpmw_transaction_list_menu, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            TpmwTransactionApp.Config.SearchIntentFactory searchIntentFactory = TpmwTransactionApp.getConfig().getSearchIntentFactory().get();
            startActivity(searchIntentFactory.create(this, transactionOwner));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
