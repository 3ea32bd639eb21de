/*
 * Shows CardSelectionFragment limited to one issuing account, under a toolbar titled from the
 * intent, and opens the card details screen for the tapped card. The fragment is added on first
 * creation and looked up again after recreation. In both cases the tap listener is set anew,
 * because the fragment does not keep it.
 */
package com.albedor.scd.app.presentation.card.selection.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.AppBarContentBinding;
import com.albedor.scd.app.presentation.card.details.view.ScdCardDetailsActivity;
import com.swisscard.prod.R;

/**
 * Lets the user pick one of an issuing account's cards and opens its details.
 */
public class ScdCardSelectionActivity extends AppCompatActivity {

    private static final String EXTRA_ACCOUNT_ID = "accountId";
    private static final String EXTRA_TITLE = "title";

    /**
     * @param accountId the account whose cards are listed
     * @param title     the toolbar title, e.g. the account's name
     */
    public static Intent createIntent(Context context, String accountId, String title) {
        return new Intent(context, ScdCardSelectionActivity.class)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra(EXTRA_TITLE, title);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppBarContentBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_card_selection);
        binding.toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The fragment shows its own progress bar, so the layout's loading and empty views are
        // hidden.
        binding.loadingIndicator.setVisibility(View.GONE);
        binding.noCardsAvailable.setVisibility(View.GONE);

        CardSelectionFragment fragment;
        if (savedInstanceState == null) {
            fragment =
                    CardSelectionFragment.newInstanceForAccount(getIntent().getStringExtra(EXTRA_ACCOUNT_ID));
            // Only on first creation; after recreation the fragment manager restores the fragment
            // itself, so it is only looked up.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).commit();
        } else {
            fragment = (CardSelectionFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        }
        // Null only when no fragment sits in the container after a restore.
        if (fragment != null) {
            fragment.setOnCardClickListener(card ->
                    startActivity(ScdCardDetailsActivity.newIntent(this, card.getCardType())));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen instead of launching a parent activity.
        finish();
        return true;
    }
}
