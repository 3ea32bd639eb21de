/*
 * Shows the 3DS settings screen for one card, named by the CARD_ID intent extra and titled by the
 * TITLE extra. onCreate builds the view, toolbar, pull-to-refresh and an empty SettingsFragment.
 * onStart creates a presenter for the card and attaches a CardCallback, and onStop detaches and
 * drops it. The presenter reports back through the callback, which either fills the fragment with
 * a link to the merchant whitelist screen or hands the error to the ErrorHandler. Pulling to
 * refresh calls presenter.execute() again.
 */
package com.albedor.tpmw.threeds.registration.app.presentation.settings.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingSection;
import com.albedor.tpmw.core.app.presentation.settings.SettingsFragment;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.threeds.registration.app.R;
import com.albedor.tpmw.threeds.registration.app.databinding.CardSettingsBinding;
import com.albedor.tpmw.threeds.registration.app.feature.merchant.MerchantEntry;
import com.albedor.tpmw.threeds.registration.app.feature.registration.step.RegistrationStep;
import com.albedor.tpmw.threeds.registration.app.feature.registration.step.factory.RegistrationStepFactory;
import com.albedor.tpmw.threeds.registration.app.presentation.merchantwhitelist.view.ThreeDsMerchantWhitelistActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

public class ThreeDsCardSettingsActivity extends AppCompatActivity {

    private final Logger logger = LoggerFactory.getLogger(getClass());
    private CardSettingsBinding binding;
    /**
     * Non-null only between onStart and onStop; refresh() dereferences it, so it relies on being
     * called while the activity is started.
     */
    private RegistrationStep presenter;
    private SettingsFragment settingsFragment;
    private ErrorHandler errorHandler;

    /**
     * Fails with IllegalArgumentException when the CARD_ID extra is absent; the extra is read
     * again on each onStart and in showSettings rather than cached.
     */
    private TextValue getCardId() {
        Preconditions.checkArgument(getIntent().hasExtra("CARD_ID"), "Card id is required.");
        return TextValue.of(getIntent().getStringExtra("CARD_ID"));
    }

    /**
     * Called from setupToolbar during onCreate, so a missing TITLE extra makes creation throw.
     */
    private String getTitleFromIntent() {
        Preconditions.checkArgument(getIntent().hasExtra("TITLE"), "Title is required.");
        return getIntent().getStringExtra("TITLE");
    }

    private void refresh() {
        presenter.execute();
    }

    private void setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener(this::refresh);
        binding.swipeRefresh.setEnabled(true);
    }

    private void setupToolbar() {
        binding.toolbar.setTitle(getTitleFromIntent());
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Up finishes this activity instead of navigating to a parent; returning true marks the event
     * as handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CardSettingsBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRootView());
        setupToolbar();
        setupRefresh();
        settingsFragment = new SettingsFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.settings, settingsFragment).commit();
        errorHandler = ErrorHandler.create(this);
    }

    /**
     * A fresh presenter is built for the card on every start, paired with the detach in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        CardCallback callback = new CardCallback();
        presenter = RegistrationStepFactory.create(getCardId());
        presenter.attach(callback);
    }

    /**
     * Detaches the callback and clears the field before the superclass stop, so the next onStart
     * starts again from a null presenter.
     */
    @Override
    protected void onStop() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        super.onStop();
    }

    private class CardCallback implements RegistrationStep.CardView {

        /**
         * The card's 3DS settings: its merchant whitelist, opened for this card.
         */
        @Override
        public void showSettings(List<MerchantEntry> whitelist) {
            // Ends the refresh spinner whether the load was started by onStart or by a pull to
            // refresh.
            binding.swipeRefresh.setRefreshing(false);
            // The whitelist screen receives the card id under the key cardId, which differs from
            // the CARD_ID key this activity reads.
            Intent merchantWhitelist = new Intent(ThreeDsCardSettingsActivity.this, ThreeDsMerchantWhitelistActivity.class)
                    .putExtra("cardId", getCardId().getValue());
            settingsFragment.renderItems(ImmutableList.of(
                    SettingSection.ofTitle(R.string.threeDS_settings_title),
                    SettingItem.intentItem(merchantWhitelist)
                            .setTitle(R.string.threeDsRegistration_merchantWhitelist_title)
                            .build()));
        }

        @Override
        public void showError(CoreException error) {
            binding.swipeRefresh.setRefreshing(false);
            logger.error("Cannot load the 3DS settings of the card.", error);
            errorHandler.handle(error);
        }
    }
}
