/*
 * Shows the transaction notification settings of one card, named by the cardId extra that
 * createIntent stores along with a title. onCreate builds a settings sync presenter owned by that
 * card id. It puts two card-settings fragments into their containers, one for the minimum amount
 * and one with per-category toggles, then sets the toolbar title from the title extra and finally
 * runs the presenter. Both nested fragments get the same card id and build their rows from fixed
 * setting keys.
 */
package com.albedor.scd.app.presentation.notifications.transaction.settings.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.binding.FramedToolbarBinding;
import com.albedor.tpmw.authentication.app.accessview.BaseAppAccessPresenter;
import com.albedor.tpmw.card.app.presentation.settings.base.BaseCardSettings;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.settings.SettingOwners;
import com.albedor.tpmw.settings.app.presentation.rangeinput.RangeSettingFragment;
import com.albedor.tpmw.settings.app.presentation.rangesetting.config.TpmwRangeSettingConfig;
import com.albedor.tpmw.settings.app.presentation.factory3.SettingSyncFactory;
import com.albedor.tpmw.settings.app.presentation.view.SettingFragment;
import com.swisscard.prod.R;

import java.util.List;

/**
 * Class to display the transaction related settings (amount + categories)
 */
public final class TransactionNotificationSettingsActivity extends AppCompatActivity {
   private FramedToolbarBinding binding;
   private BaseAppAccessPresenter authManager;

   /**
    * The "cardId" and "title" keys must match those read back by getCardId, setupToolbar and the
    * two fragment setups.
    */
   public static Intent createIntent(final Context context, final String cardId, final String cardDisplayName) {
      final Intent transactionNotificationIntent = new Intent(context, TransactionNotificationSettingsActivity.class);
      transactionNotificationIntent.putExtra("cardId", cardId);
      transactionNotificationIntent.putExtra("title", cardDisplayName);
      return transactionNotificationIntent;
   }

   private void setupToolbar(final Toolbar toolbar) {
      toolbar.setTitle(getIntent().getStringExtra("title"));
      setSupportActionBar(toolbar);

      final ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
         actionBar.setDisplayHomeAsUpEnabled(true);
      }
   }

   private void addManageNotificationFragment() {
      final BaseCardSettings fragment = new TransactionToggleSettingsFragment();
      // The card id is given to the fragment before the transaction is committed, so it is already
      // set when the fragment is attached.
      fragment.setCardId(getIntent().getStringExtra("cardId"));

      getSupportFragmentManager().beginTransaction()
        .replace(R.id.manageNotificationFragmentContainer, fragment)
        .commit();
      // Each fragment method also fills in the description text shown beside its container.
      binding.leftText.setText(getString(R.string.scd_notificationSettingScreen_settingsList_description_text));
   }

   private void addReceiveNotificationFragment() {
      final BaseCardSettings fragment = new MinimumAmountSettingsFragment();
      fragment.setCardId(getIntent().getStringExtra("cardId"));

      getSupportFragmentManager().beginTransaction()
        .replace(R.id.receiveNotificationFragmentContainer, fragment)
        .commit();
      binding.rightText.setText(getString(R.string.scd_notificationSettingsScreen_description_text));
   }

   @Override
   public boolean onSupportNavigateUp() {
      finish();
      return true;
   }

   /**
    * Fails fast with a NullPointerException named "extras" or "cardId" when either is missing,
    * unlike the fragment setup, which just passes on whatever getStringExtra returns.
    */
   protected String getCardId() {
      final Bundle extras = getIntent().getExtras();
      Preconditions.checkNotNull(extras, "extras");
      final String string = extras.getString("cardId");
      Preconditions.checkNotNull(string, "cardId");
      return string;
   }

   @Override
   protected void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_transaction_notification_settings);
      // Runs before any fragment is added, so a missing card id stops onCreate here.
      authManager = SettingSyncFactory.create(SettingOwners.of(TextValue.of(getCardId())));

      addReceiveNotificationFragment();
      addManageNotificationFragment();
      setupToolbar(binding.toolbar);
      // The presenter runs only after both fragment transactions are queued and the toolbar is in
      // place.
      authManager.execute();
   }

   /**
    * Public and static, as Android needs to recreate a fragment from its class.
    */
   public static class TransactionToggleSettingsFragment extends BaseCardSettings {
      @Override
      protected List<SettingEntry> getItems() {
         // Four boolean settings in display order: payments abroad, online shopping, ATM
         // withdrawals and credit; each row gets a newly created owner and its own title and icon.
         return ImmutableList.<SettingEntry>builder()
           .add(SettingItem.fragment(SettingFragment.newInstance(createSettingsOwner(), "TRANSACTION_INTERNATIONAL_BOOLEAN"))
             .setTitle(R.string.scd_notificationSettingsScreen_paymentsAbroad_titleLabel_text)
             .setIcon(R.drawable.scd_ic_payment_abroad).build())
           .add(SettingItem.fragment(SettingFragment.newInstance(createSettingsOwner(), "TRANSACTION_ONLINE_BOOLEAN"))
             .setTitle(R.string.scd_notificationSettingsScreen_onlineShopping_titleLabel_text)
             .setIcon(R.drawable.scd_ic_online_shopping).build())
           .add(SettingItem.fragment(SettingFragment.newInstance(createSettingsOwner(), "TRANSACTION_WITHDRAWAL_BOOLEAN"))
             .setTitle(R.string.scd_notificationSettingsScreen_atmWithdrawals_titleLabel_text)
             .setIcon(R.drawable.scd_ic_atm).build())
           .add(SettingItem.fragment(SettingFragment.newInstance(createSettingsOwner(), "TRANSACTION_CREDIT_BOOLEAN"))
             .setTitle(R.string.scd_notificationSettingsScreen_credit_titleLabel_text)
             .setIcon(R.drawable.scd_ic_credit).build())
           .build();
      }
   }

   public static class MinimumAmountSettingsFragment extends BaseCardSettings {
      @Override
      protected List<SettingEntry> getItems() {
         // A single range setting under the minimum-amount key, built with
         // setCanBeDisabledByUser(true), with separate title and description strings.
         return ImmutableList.<SettingEntry>builder()
           .add(SettingItem.fragment(
             RangeSettingFragment.newFactory(TpmwRangeSettingConfig.newBuilder()
               .setOwner(createSettingsOwner())
               .setKey("TRANSACTION_MINIMALAMOUNT_NUMBER_RANGE")
               .setCanBeDisabledByUser(true)
               .build()))
             .setTitle(R.string.scd_notificationSettingScreen_minimumAmountEnabler_menuTitle_text)
             .setDescription(R.string.scd_notificationSettingsScreen_minimumAmountChanger_menuTitle_text)
             .setIcon(R.drawable.scd_ic_limit)
             .build())
           .build();
      }
   }
}
