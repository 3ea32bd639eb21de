/*
 * Shows the statements of one issuing account. newIntent packs a title and the account id, and
 * onCreate requires both the extras and the id. It places a StatementListFragment inside the swipe
 * refresh layout and connects the two both ways: a swipe calls the fragment's onRefresh, and the
 * fragment's loading state turns the refresh spinner on or off. The toolbar shows the given title,
 * or a default title when none is given.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.statement.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.binding.ToolbarSwipeRefreshBinding;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.issuingaccount.app.R;

import org.apache.commons.lang3.StringUtils;

/**
 * The activity that shows the list of Statements.
 */
public final class TpmwStatementListActivity extends AppCompatActivity {

  private ToolbarSwipeRefreshBinding binding;

  /**
   * Creates an intent to launch TpmwStatementListActivity
   *
   * @param context the context used to launch the Statements activity
   * @param title used as a title of the current issuing account
   * @param accountId id of the issuing account
   */
  public static Intent newIntent(Context context, String title, TextValue accountId) {
    Intent intent = new Intent(context, TpmwStatementListActivity.class);
    intent.putExtra("title", title);
    // The keys must match those read in onCreate and in StatementListFragment.
    intent.putExtra("issuingAccountId", accountId.getValue());
    return intent;
  }

  private void showRefreshing(boolean showRefresh) {
    binding.swipeRefreshLayout.setRefreshing(showRefresh);
  }

  private void onBackClicked(View view) {
    finish();
  }

  private void setupToolbar(String title) {
    Toolbar toolbar = binding.toolbar;
    // isNotEmpty treats both null and "" as empty, so a missing title falls back to the default
    // string.
    if (StringUtils.isNotEmpty(title)) {
      toolbar.setTitle(title);
    } else {
      toolbar.setTitle(R.string.issuingAccount_statement_title);
    }
    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.tpmw_ic_back);
    toolbar.setNavigationOnClickListener(this::onBackClicked);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ToolbarSwipeRefreshBinding.inflate(LayoutInflater.from(this));
    setContentView(binding.getRootView());

    Bundle bundle = getIntent().getExtras();
    // checkNotNull throws a NullPointerException with this message when the activity starts
    // without extras.
    Preconditions
        .checkNotNull(bundle, "Extras are required for TpmwStatementListActivity.");

    String accountId = bundle.getString("issuingAccountId");
    Preconditions.checkNotNull(accountId,
        "Issuing account id is required for TpmwStatementListActivity.");

    StatementListFragment statementsFragment = StatementListFragment
        .newInstance(TextValue.of(accountId));
    // The swipe refresh layout serves as the fragment container, so the list is the content the
    // swipe gesture refreshes.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.swipeRefreshLayout, statementsFragment)
        .commit();
    // These are set on the fragment object right after commit. setLoadingListener only stores the
    // listener, so it is in place before the presenter reports any loading state.
    binding.swipeRefreshLayout.setOnRefreshListener(statementsFragment::onRefresh);
    statementsFragment.setLoadingListener(this::showRefreshing);

    setupToolbar(bundle.getString("title"));
  }
}
