package com.albedor.scd.app.ui.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.binding.ScrollBaseBinding;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.issuingaccount.selection.IssuingAccountFilter;
import com.albedor.scd.app.presentation.issuingaccount.selection.IssuingAccountSelectionActivity;
import com.albedor.scd.app.presentation.notifications.transaction.settings.cardselection.NewTransactionCardSelectionActivity;
import com.albedor.scd.app.presentation.threeds.reset.view.ScdThreeDsResetActivity;
import com.albedor.scd.app.presentation.threeds.settings.ScdThreedsSettingsRegistrationActivity;
import com.albedor.scd.app.loyaltypay.settings.LoyaltyPaySettingsResources;
import com.albedor.scd.app.core.rating.RatingManager;
import com.albedor.scd.app.issuingaccount.BaseIssuingAccountPresenter;
import com.albedor.scd.app.issuingaccount.IssuingAccountView;
import com.albedor.scd.app.issuingaccount.factory.IssuingAccountPresenterFactory;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingSection;
import com.albedor.tpmw.core.app.presentation.settings.SettingsFragment;
import com.albedor.tpmw.core.app.presentation.util.WindowInsetsUtils;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Settings main screen. Builds the setting entries and hands them to the child settings list.
 */
public class TopSettingsFragment extends SettingsFragment implements IssuingAccountView {
	
	/**
	 * Assigned in onCreateView; onViewCreated reads its scrollView, so inflation has to happen
	 * before that call.
	 */
	private ScrollBaseBinding binding2;
	private int brandColor;
	private BaseIssuingAccountPresenter presenter;
	
	/** Initializes the brandColor and inflates the layout. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Read before any entries are built, because the notification and security section headers
		// are drawn in this colour.
		brandColor = BrandingColors.getBrandColor(getContext());
		
		// attachToRoot is false because the returned root is handed back to the fragment
		// framework, which adds it to the container itself.
		binding2 = DataBindingUtil.inflate(inflater, R.layout.scd_tpmw_fragment_settings, container, false);
		return binding2.getRoot();
	}
	
	/**
	 * Releases the presenter before the superclass call; onResume creates a new one each time, so the
	 * two calls pair up.
	 */
	@Override
	public void onPause() {
		releasePresenter();
		super.onPause();
	}
	
	/** Attaches a new presenter, refreshes the accounts and triggers the rating dialog. */
	@Override
	public void onResume() {
		// Each call creates a new presenter and overwrites the field without detaching the earlier
		// one, so calls must alternate with onPause.
		presenter = IssuingAccountPresenterFactory.create();
		presenter.attach(this);
		presenter.refreshAccounts();
		
		RatingManager.showRatingDialog(getActivity());
		
		super.onResume();
	}
	
	/** Detaches the presenter. */
	private void releasePresenter() {
		if (presenter != null) {
			presenter.detach();
			presenter = null;
		}
	}
	
	/**
	 * Called by the presenter when the sections need to be updated.
	 * 
	 * @param hideBalanceSection     if the balance section should be hidden
	 * @param hideStatementSection   if the statement section should be hidden
	 * @param isAllStatementDigitals if all statements are digital; the paper invoice section is hidden then
	 * @param loyaltyPrograms        loyalty programs with their entries; programs without entries are skipped
	 */
	@Override
	public void updateSections(boolean hideBalanceSection, boolean hideStatementSection, boolean isAllStatementDigitals, Map<LoyaltyProgram, List<String>> loyaltyPrograms) {
		// If the child list is not present, the update is dropped, not queued. The cast assumes
		// topSettingList holds a SettingsFragment.
		Fragment fragment = getChildFragmentManager().findFragmentById(R.id.topSettingList);
		if (fragment != null) {
			List<SettingEntry> entries = buildSettingsItems(hideBalanceSection, hideStatementSection, isAllStatementDigitals, loyaltyPrograms);
			((SettingsFragment)fragment).renderItems(entries);
		}
	}
	
	/** Setup content paddings */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Padding goes on the scroll view so the content starts below the status bar.
		WindowInsetsUtils.applyStatusBarPadding(binding2.scrollView);
	}
	
	/**
	 * Constructs the settings items for the settings main screen, including the loyalty pay notification settings.
	 *
	 * @param hideBalanceSection     if the balance section should be hidden
	 * @param hideStatementSection   if the statement section should be hidden
	 * @param isAllStatementDigitals if all statements are digital; the paper invoice section is hidden then
	 * @param loyaltyPrograms        loyalty programs with their entries; programs without entries are skipped
	 * @return list of setting entries for the settings screen
	 */
	private List<SettingEntry> buildSettingsItems(boolean hideBalanceSection, boolean hideStatementSection, boolean isAllStatementDigitals, Map<LoyaltyProgram, List<String>> loyaltyPrograms) {
		// The order of these calls is the display order: notifications, then invoicing, then app
		// security.
		ImmutableList.Builder<SettingEntry> entries = ImmutableList.builder();
		addNotificationSection(hideBalanceSection, hideStatementSection, loyaltyPrograms, entries);
		addInvoicingSection(isAllStatementDigitals, entries);
		addAppSecuritySection(entries);
		return entries.build();
	}
	
	/** Notification settings */
	private void addNotificationSection(boolean hideBalanceSection, boolean hideStatementSection, Map<LoyaltyProgram, List<String>> loyaltyPrograms, ImmutableList.Builder<SettingEntry> entries) {
		// The transaction item is always shown; only the balance, statement and loyalty items
		// depend on the arguments.
		entries.add(
				SettingSection.ofTitleAndValue(R.string.scd_settingsScreen_notificationSection_titleLabel_text, brandColor),
				SettingItem.activityItem(NewTransactionCardSelectionActivity.class)
						.setIcon(R.drawable.scd_ic_transaction_notifications)
						.setTitle(R.string.scd_settingsScreen_transactionNotification_titleLabel_text)
						.build());
		
		if (!hideBalanceSection) {
			entries.add(SettingItem.intentItem(IssuingAccountSelectionActivity.createIntent(getActivity(), getString(R.string.scd_settingsScreen_balanceNotification_titleLabel_text), IssuingAccountFilter.SelectionAction.BALANCE_NOTIFICATION))
					.setIcon(R.drawable.scd_ic_saldo_notifications)
					.setTitle(R.string.scd_settingsScreen_balanceNotification_titleLabel_text)
					.build());
		}
		
		if (!hideStatementSection) {
			entries.add(SettingItem.intentItem(IssuingAccountSelectionActivity.createIntent(getActivity(), getString(R.string.scd_settingsScreen_statementNotification_titleLabel_text), IssuingAccountFilter.SelectionAction.STATEMENT_NOTIFICATION))
					.setIcon(R.drawable.scd_ic_statement)
					.setTitle(R.string.scd_settingsScreen_statementNotification_titleLabel_text)
					.build());
		}
		
		// The map's iteration order sets the order of the loyalty items. A null list would throw
		// here, while an empty one is skipped.
		for (Map.Entry<LoyaltyProgram, List<String>> entry : loyaltyPrograms.entrySet()) {
			if (!entry.getValue().isEmpty()) {
				final LoyaltyProgram loyaltyProgram = entry.getKey();
				// The entries are copied into a new ArrayList, so the intent holds its own list,
				// separate from the map's value.
				entries.add(SettingItem.intentItem(IssuingAccountSelectionActivity.createLoyaltyPayIntent(
						getActivity(),
						LoyaltyPaySettingsResources.INSTANCE.getTitle(requireContext(), loyaltyProgram),
						loyaltyProgram,
						new ArrayList<>(entry.getValue())))
						.setIcon(R.drawable.scd_loyaltypay_notification_settings_icon)
						.setTitle(LoyaltyPaySettingsResources.INSTANCE.getSettingsTitleResId2(loyaltyProgram))
						.build());
			}
		}
	}
	
	/** Invoicing settings */
	private void addInvoicingSection(boolean isAllStatementDigitals, ImmutableList.Builder<SettingEntry> entries) {
		// When every statement is digital, the whole invoicing section is left out, header
		// included.
		if (!isAllStatementDigitals) {
			// Unlike the other two section headers, this one has no brand colour.
			entries.add(SettingSection.ofTitle(R.string.scd_settingsScreen_invoiceSection_titleLabel_text));
			
			entries.add(SettingItem.intentItem(IssuingAccountSelectionActivity.createIntent(getActivity(), getString(R.string.issuingAccount_statement_title), IssuingAccountFilter.SelectionAction.PAPERLESS_STATEMENT))
					.setIcon(R.drawable.scd_ic_statement)
					.setTitle(R.string.scd_settingsScreen_paperInvoice_titleLabel_text)
					.build());
		}
	}
	
	private void addAppSecuritySection(ImmutableList.Builder<SettingEntry> entries) {
		// Unconditional: both security items appear whatever the account state.
		entries.add(SettingSection.ofTitleAndValue(R.string.scd_settingsScreen_securitySection_titleLabel_text, brandColor),
				SettingItem.activityItem(ScdThreedsSettingsRegistrationActivity.class)
						.setIcon(R.drawable.scd_ic_3d_secure)
						.setTitle(R.string.scd_settingsScreen_threeDSecure_titleLabel_text)
						.setDescription(R.string.scd_settingsScreen_threeDSecure_subtitleLabel_text)
						.build())
				.add(SettingItem.activityItem(ScdThreeDsResetActivity.class)
						.setIcon(R.drawable.scd_ic_reset)
						.setTitle(R.string.core_reset_title)
						.setDescription(R.string.scd_settingsScreen_reset_subtitleLabel_text)
						.build());
	}
	
}
