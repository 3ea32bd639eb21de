/*
 * Shows the notification settings for one issuing account. The activity reads the account id and
 * title from its intent extras and builds a settings-sync presenter for that account, attaching a
 * callback that ignores the result. It then puts a settings fragment into the container and runs
 * the presenter. The fragment gets the same id through its arguments bundle and reads it back when
 * it builds its single range-setting entry. The presenter is detached and dropped in onDestroy.
 */
package com.albedor.scd.app.presentation.notifications.balance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.binding.AppBarFrameContainerBinding;
import com.albedor.tpmw.authentication.app.accessview.AppAccessCallback;
import com.albedor.tpmw.authentication.app.accessview.BaseAppAccessPresenter;
import com.albedor.tpmw.core.app.presentation.settings.BaseSettingsFragment;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.settings.SettingsOwners;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;
import com.albedor.tpmw.settings.app.presentation.rangeinput.RangeSettingFragment;
import com.albedor.tpmw.settings.app.presentation.rangesetting.config.TpmwRangeSettingConfig;
import com.albedor.tpmw.settings.app.presentation.factory3.SettingSyncFactory;
import com.swisscard.prod.R;

import java.util.List;

public class BalanceNotificationSettingsActivity extends AppCompatActivity {

    /**
     * Created in onCreate, then detached and set to null by releasePresenter in onDestroy.
     */
    private BaseAppAccessPresenter presenter;

    /**
     * Creates an intent which launches this activity.
     *
     * @param context Context
     * @param issuingAccountId String
     * @return Intent
     */
    public static Intent createIntent(Context context, String issuingAccountId, String title) {
        // The keys "issuingAccountId" and "title" must match the keys that getIssuingAccountId,
        // onCreate and setupToolbar read back.
        Intent intent = new Intent(context, BalanceNotificationSettingsActivity.class);
        intent.putExtra("issuingAccountId", issuingAccountId);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Handles the toolbar Up arrow like a back press, and returning true marks the event as
        // handled.
        onBackPressed();
        return true;
    }


    private void releasePresenter() {
        // Because of the null check, a second call does nothing.
        if(presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppBarFrameContainerBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_balance_notification_settings);

        // getIssuingAccountId throws NullPointerException if the extras or the id are missing, so
        // a bad intent fails here, before the presenter exists.
        presenter = SettingSyncFactory.create(SettingsOwners.of(TextValue.of(getIssuingAccountId())));
        presenter.attach((AppAccessCallback) result -> {
        });

        BalanceNotificationSettingsFragment fragment = new BalanceNotificationSettingsFragment();
        // The id is read without a check, but the call above has already confirmed it is non-null.
        // The arguments are set before the commit, while the fragment is not yet added.
        fragment.setIssuingAccountId(getIntent().getStringExtra("issuingAccountId"));

        // On recreation onCreate runs again, and replace swaps whatever fragment is in the
        // container for this new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commit();

        setupToolbar(binding.toolbar);

        // Runs only after attach and after the fragment and toolbar are set up.
        presenter.execute();
    }

    private void setupToolbar(final Toolbar toolbar) {
        // A missing "title" extra gives a null title. Nothing checks for it here.
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the superclass finishes destroying the activity.
        releasePresenter();
        super.onDestroy();
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with the message "extras" or
     * "issuingAccountId", whichever value is null.
     */
    protected String getIssuingAccountId() {
        final Bundle extras = getIntent().getExtras();
        Preconditions.checkNotNull(extras, "extras");
        final String issuingAccountId = extras.getString("issuingAccountId");
        Preconditions.checkNotNull(issuingAccountId, "issuingAccountId");
        return issuingAccountId;
    }

    /**
     * Supplies the entry list that BaseSettingsFragment shows. Its account id comes only from the
     * arguments bundle that setIssuingAccountId fills.
     */
    public static class BalanceNotificationSettingsFragment extends BaseSettingsFragment {

        @Override
        protected List<SettingEntry> getItems() {
            // Builds one entry: a range setting with key BALANCE_SPENDING_NUMBER_RANGE, owned by
            // the issuing account, which the user is allowed to disable. readIssuingAccountId runs
            // on every call, so the arguments must already hold the id.
            return ImmutableList.<SettingEntry>builder()
                    .add(SettingItem.fragment(RangeSettingFragment.newFactory(
                            TpmwRangeSettingConfig.newBuilder()
                                    .setOwner(ParcelableTpmwSettingsOwner.issuingAccount(readIssuingAccountId()))
                                    .setKey("BALANCE_SPENDING_NUMBER_RANGE")
                                    .setCanBeDisabledByUser(true)
                                    .build()
                    ))
                            .setTitle(R.string.scd_balanceNotificationSettingsScreen_titleLabel_text)
                            .setIcon(R.drawable.scd_ic_saldo_expenditure)
                            .build())
                    .build();
        }

        /**
         * Throws NullPointerException when the bundle from getArguments() or its "issuingAccountId" entry is
         * null.
         */
        private String readIssuingAccountId() {
            final Bundle extras = getArguments();
            Preconditions.checkNotNull(extras, "extras");
            final String issuingAccountId = extras.getString("issuingAccountId");
            Preconditions.checkNotNull(issuingAccountId, "issuingAccountId");
            return issuingAccountId;
        }

        /**
         * Adds the id to the existing bundle from getArguments() when there is one, keeping its other
         * entries. Otherwise it starts a new bundle.
         */
        void setIssuingAccountId(String issuingAccountId) {
            Bundle extras = getArguments();
            if(extras == null) {
                extras = new Bundle();
            }
            extras.putString("issuingAccountId", issuingAccountId);
            setArguments(extras);
        }
    }
}
