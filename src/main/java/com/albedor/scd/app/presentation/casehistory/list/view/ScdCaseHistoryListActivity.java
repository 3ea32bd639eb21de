/*
 * Hosts CaseHistoryListFragment under a toolbar and a SwipeRefreshLayout. A pull calls the
 * fragment's reloadItems, and the fragment reports loading through onRefresh, which turns the
 * spinner on or off. The toolbar title comes from the intent built by Launcher and falls back to
 * the list's own title.
 */
package com.albedor.scd.app.presentation.casehistory.list.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.swisscard.prod.R;

/**
 * Shows the user's cases, newest first, with pull-to-refresh.
 */
public final class ScdCaseHistoryListActivity extends AppCompatActivity
        implements CaseHistoryListFragment.RefreshListener {

    /**
     * Static access point for building intents to this screen.
     */
    public static final Launcher LAUNCHER = new Launcher();

    private static final String EXTRA_TITLE = "title";

    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scd_activity_case_history_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // An empty title shows the list's own title.
        if (TextUtils.isEmpty(title)) {
            toolbar.setTitle(R.string.scd_caseHistory_caseHistoryList_titleTextLabel);
        } else {
            toolbar.setTitle(title);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        CaseHistoryListFragment fragment;
        if (savedInstanceState == null) {
            fragment = CaseHistoryListFragment.Companion.newInstance();
            // commitNow adds the fragment synchronously, so it is in the fragment manager before
            // the listeners below are wired.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow();
        } else {
            // After recreation the restored fragment is a new instance, so both listeners below
            // are wired to it again.
            fragment = (CaseHistoryListFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        // Lets the fragment drive the swipe spinner through onRefresh.
        fragment.setRefreshListener(this);

        swipeRefresh = findViewById(R.id.swipeRefresh);
        // Bound to this fragment instance, so a pull reloads that fragment's items.
        swipeRefresh.setOnRefreshListener(fragment::reloadItems);
    }

    @Override
    public void onRefresh(boolean isRefreshing) {
        swipeRefresh.setRefreshing(isRefreshing);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    public static final class Launcher {

        private Launcher() {
        }

        /**
         * @param title the toolbar title; empty for the list's own title
         */
        public Intent createIntent(Context context, String title) {
            return new Intent(context, ScdCaseHistoryListActivity.class).putExtra(EXTRA_TITLE, title);
        }
    }
}
