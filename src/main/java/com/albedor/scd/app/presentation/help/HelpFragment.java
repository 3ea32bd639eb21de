/*
 * Shows the service and help list and runs the address-change and error flows that come from it.
 * In onStart a fresh presenter is created, attached and asked to load card services; it answers
 * through showHelpItems, which builds the entries and hands them to the child SettingsFragment
 * with id helpList. Clicking the change-address item calls refreshAndFinish, which shows a dialog
 * on MainActivity and asks the presenter for contact data. The presenter answers with
 * showContactData, which opens the update-address or info screen, or with showLoading, which opens
 * the error screen. A retry from the error screen is recorded and replayed in onResume, and onStop
 * releases the presenter.
 */
package com.albedor.scd.app.presentation.help;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.common.collect.ImmutableList;
import com.albedor.scd.app.binding.VisualVersionBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.casehistory.widget.CaseHistoryWidgetFragment;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorAction;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.casehistory.widget.config.ScdCaseHistoryWidgetConfig;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;
import com.albedor.scd.app.presentation.help.factory.HelpPresenterFactory;
import com.albedor.scd.app.presentation.main.MainActivity;
import com.albedor.scd.app.presentation.selfservices.actionselection.ActionType;
import com.albedor.scd.app.presentation.selfservices.actionselection.list.ActionSelectionListItemModel;
import com.albedor.scd.app.presentation.selfservices.actionselection.list.ScdSelfServiceActionSelectionListActivity;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.view.ScdCardReplacementActionSelectionActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.ScdSelfServiceInfoActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState;
import com.albedor.scd.app.presentation.selfservices.updateaddress.view.ScdUpdateAddressActivity;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.core.app.presentation.settings.SettingEntry;
import com.albedor.tpmw.core.app.presentation.settings.SettingItem;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemView;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemViewModel;
import com.albedor.tpmw.core.app.presentation.settings.SettingSection;
import com.albedor.tpmw.core.app.presentation.settings.SettingsFragment;
import com.albedor.tpmw.core.app.presentation.util.WindowInsetsUtils;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

public class HelpFragment extends SettingsFragment implements HelpView {
    /**
     * The two request codes are how onActivityResult tells the error screen's result from the
     * update-address screen's result.
     */
    private static final int ERROR_REQUEST_CODE = 1001;
    private static final int UPDATING_ADDRESS_REQUEST_CODE = 1092;
    private HelpPresenter presenter;
    private int brandingStyle;
    private VisualVersionBinding binding;
    /**
     * Set by onActivityResult when the error screen returns RETRY, and consumed by onResume.
     * Deferring the refresh to onResume means onStart has already created a new presenter, because
     * onStop nulled the previous one.
     */
    private boolean retryPending = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cached here for createTitleItem, so buildItems must only run after onCreateView.
        brandingStyle = BrandingColors.getBrandingStyle(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.scd_tpmw_fragment_service, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so each retry result triggers exactly one
        // refresh.
        if (retryPending) {
            retryPending = false;
            refreshAndFinish();
        }
    }

    @Override
    public void onStart() {
        // A new presenter is built on every start, so the card services are reloaded each time the
        // fragment becomes visible again.
        presenter = HelpPresenterFactory.create();
        presenter.attach(this);
        presenter.loadContent();
        super.onStart();
    }

    @Override
    public void onStop() {
        // Detaching here means presenter callbacks that finish after onStop no longer reach this
        // fragment, and presenter is null until the next onStart.
        releasePresenter();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WindowInsetsUtils.applyStatusBarPadding(binding.scrollView);
    }

    /**
     * Despite its name, this is the presenter's contact-data failure path: it closes the progress
     * dialog and opens the generic error screen for a result. A RETRY result then comes back under
     * ERROR_REQUEST_CODE. Nothing happens unless the host is MainActivity.
     */
    @Override
    public void showLoading() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.dismissDialog();
            startActivityForResult(ScdErrorActivity.createIntent(getContext(), ErrorState.GENERIC_ERROR, R.drawable.scd_ic_update_address_error), ERROR_REQUEST_CODE);
        }
    }

    /**
     * Shows the dialog and starts the contact-data load; the presenter then calls showContactData
     * or showLoading. Callers rely on presenter being non-null, which holds between onStart and
     * onStop.
     */
    private void refreshAndFinish() {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.showDialogOnce();
            presenter.refresh();
        }
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    /**
     * Returns null when the fragment is detached or hosted by another activity, and every caller
     * then skips its work.
     */
    @Nullable
    private MainActivity getMainActivity() {
        FragmentActivity activity = getActivity();
        return activity instanceof MainActivity ? (MainActivity) activity : null;
    }

    private SettingSection createTitleItem(@StringRes int stringId) {
        return SettingSection.ofTitleAndValue(stringId, brandingStyle);
    }

    /**
     * Entries are added in a fixed order. First comes the case-history section (address flag),
     * then a card-services section when any service is enabled (replacement, lock, PIN), then the
     * change-address item (address flag, under the preceding title), and finally the about
     * section. For example, with only PIN_MAIL enabled and the flag off, the result is
     * card-services title, PIN item, about title, customer service and help: 5 entries.
     */
    private List<SettingEntry> buildItems(boolean hasPinMailService, boolean hasCardManagement, boolean hasCardReplacement) {
        ImmutableList.Builder<SettingEntry> builder = ImmutableList.builder();
        // The case-history widget is gated on the same update-address flag as the change-address
        // item below.
        if (ServiceLocator.getFeatureFlags().isUpdateAddressEnabled()) {
            builder.add(createTitleItem(R.string.scd_serviceScreen_CaseHistory_titleLabel_text))
                   .add(SettingItem.fragment(CaseHistoryWidgetFragment.createFactory(new ScdCaseHistoryWidgetConfig())).setTitle(0).build());
        }
        // The section title is added only when at least one item will follow it, so no empty
        // card-services header appears.
        if (hasServices(hasPinMailService, hasCardManagement, hasCardReplacement)) {
            builder.add(createTitleItem(R.string.scd_helpAndContactScreen_cards_serviceSection_titleLabel_text));
            if (hasCardReplacement) {
                builder.add(SettingItem.intentItem(ScdCardReplacementActionSelectionActivity.createIntent(getContext(), "CARD_REPLACEMENT"))
                        .setIcon(R.drawable.scd_ic_services_tab_card_replace)
                        .setTitle(R.string.scd_helpAndContactScreen_replaceCard_titleLabel_text)
                        .build());
            }
            if (hasCardManagement) {
                ScdSelfServiceActionSelectionListActivity.Config config = new ScdSelfServiceActionSelectionListActivity.Config(
                        R.string.scd_helpAndContactScreen_lockCard_titleLabel_text, lockCardActions());
                builder.add(SettingItem.intentItem(ScdSelfServiceActionSelectionListActivity.Companion.createIntent(getContext(), config))
                        .setIcon(R.drawable.scd_ic_card_blocked_by_holder)
                        .setTitle(R.string.scd_helpAndContactScreen_lockCard_titleLabel_text)
                        .build());
            }
            if (hasPinMailService) {
                ScdSelfServiceActionSelectionListActivity.Config config = new ScdSelfServiceActionSelectionListActivity.Config(
                        R.string.scd_helpAndContactScreen_cardsPIN_titleLabel_text, pinActions());
                builder.add(SettingItem.intentItem(ScdSelfServiceActionSelectionListActivity.Companion.createIntent(getContext(), config))
                        .setIcon(R.drawable.scd_ic_reset_pin)
                        .setTitle(R.string.scd_helpAndContactScreen_cardsPIN_titleLabel_text)
                        .build());
            }
        }
        // This item is built with a custom view factory rather than an intent, so its click is
        // handled by onItemClicked in this fragment instead of launching an activity directly.
        if (ServiceLocator.getFeatureFlags().isUpdateAddressEnabled()) {
            builder.add(createChangeAddressItem().setIcon(R.drawable.scd_ic_services_tab_change_address)
                    .setTitle(R.string.scd_serviceScreen_profileSection_changeAddress_titleLabel_text).build());
        }
        // The about section is always present, even when the enabled-services list is empty.
        builder.add(createTitleItem(R.string.scd_helpAndContactScreen_aboutSection_titleLabel_text))
                .add(SettingItem.activityItem(ScdCustomerServiceActivity.class).setIcon(R.drawable.scd_ic_call_customer_support)
                        .setTitle(R.string.scd_helpAndContactScreen_helpAndCustomerService_titleLabel_text).build());
        builder.add(SettingItem.activityItem(ScdHelpActivity.class).setTitle(R.string.scd_serviceScreen_AboutSection_help_titleLabel_text)
                .setIcon(R.drawable.scd_ic_services_tab_app_info).build());
        return builder.build();
    }

    private ActionSelectionListItemModel createActionItem(String title, String description, ActionType action) {
        return new ActionSelectionListItemModel(title, description, action);
    }

    /**
     * Builds two actions: a temporary lock that starts card selection for the CARD_MANAGEMENT
     * service, and a stolen-card action.
     */
    private List<ActionSelectionListItemModel> lockCardActions() {
        ActionType.StartCardSelectionAction cardAction = new ActionType.StartCardSelectionAction("CARD_MANAGEMENT");
        ActionSelectionListItemModel lockCard = createActionItem(
                getString(R.string.scd_LockCardActionSelectionScreen_lockCardTemporarilyActionLabel_text),
                getString(R.string.scd_LockCardActionSelectionScreen_lockCardTemporarilyActionDescription_text),
                cardAction);
        // The stolen-card action dials a number taken from a string resource rather than opening a
        // screen.
        ActionType.PhoneDialAction phoneAction = new ActionType.PhoneDialAction(R.string.scd_helpAndContactScreen_cardLoss_phoneNumber_value);
        ActionSelectionListItemModel cardStolen = createActionItem(
                getString(R.string.scd_cardReplacementActionSelectionScreen_cardStolenActionLabel_text),
                getString(R.string.scd_cardReplacementActionSelectionScreen_cardStolenDescription_text),
                phoneAction);
        List<ActionSelectionListItemModel> actions = new ArrayList<>();
        actions.add(lockCard);
        actions.add(cardStolen);
        return actions;
    }

    /**
     * The factory replaces the default item view so that a click listener from this fragment can
     * be attached in createSettingView.
     */
    private SettingItem.SettingItemBuilder createChangeAddressItem() {
        return SettingItem.builder()
                .setFactory((parent, model) -> createSettingView(parent, model));
    }

    /**
     * The show-PIN action comes first and only when its feature flag is on, and the PIN mailer
     * action is always last, so the list holds one or two entries.
     */
    private List<ActionSelectionListItemModel> pinActions() {
        List<ActionSelectionListItemModel> actions = new ArrayList<>();
        if (ServiceLocator.getFeatureFlags().isShowPinEnabled()) {
            ActionType.StartCardSelectionAction showPinAction = new ActionType.StartCardSelectionAction("SHOW_PIN");
            ActionSelectionListItemModel showPin = createActionItem(
                    getString(R.string.scd_RequestPinActionSelectionScreen_showPinActionLabel_text),
                    getString(R.string.scd_RequestPinActionSelectionScreen_showPinDescription_text),
                    showPinAction);
            actions.add(showPin);
        }
        // The key matches the PIN_MAIL service key that the presenter reports for cards offering
        // it.
        ActionType.StartCardSelectionAction pinMailAction = new ActionType.StartCardSelectionAction("PIN_MAIL");
        ActionSelectionListItemModel pinMailer = createActionItem(
                getString(R.string.scd_RequestPinActionSelectionScreen_pinMailerActionLabel_text),
                getString(R.string.scd_RequestPinActionSelectionScreen_pinMailerDescription_text),
                pinMailAction);
        actions.add(pinMailer);
        return actions;
    }

    /**
     * True when any of the three card services is enabled.
     */
    private boolean hasServices(boolean hasPinMailService, boolean hasCardManagement, boolean hasCardReplacement) {
        return hasPinMailService || hasCardReplacement || hasCardManagement;
    }

    /**
     * The keys checked here must match the strings the presenter collects from the cards. Any
     * other entries in the list are ignored.
     */
    @Override
    public void showHelpItems(List<String> enabledServices) {
        boolean hasPinMail = enabledServices.contains("PIN_MAIL");
        boolean hasCardReplacement = enabledServices.contains("CARD_REPLACEMENT");
        boolean hasCardManagement = enabledServices.contains("CARD_MANAGEMENT");
        // If the helpList child fragment is not found, nothing is rendered and the call is
        // dropped.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.helpList);
        if (fragment != null) {
            ((SettingsFragment) fragment).renderItems(buildItems(hasPinMail, hasCardManagement, hasCardReplacement));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A retry is only recorded here. The refresh itself runs in onResume, after onStart has
        // recreated the presenter.
        if (requestCode == ERROR_REQUEST_CODE && resultCode == ErrorAction.RETRY.getCode()) {
            retryPending = true;
        } else if (requestCode == UPDATING_ADDRESS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            MainActivity mainActivity = getMainActivity();
            if (mainActivity != null) {
                mainActivity.setTabsEnabled(true);
            }
        }
    }

    private View createSettingView(ViewGroup parent, SettingItemViewModel model) {
        SettingItemView itemView = SettingItemView.create(LayoutInflater.from(parent.getContext()), parent, model);
        itemView.setRootClickListener(v -> onItemClicked(v));
        return itemView.getRootView();
    }

    private void onItemClicked(View view) {
        refreshAndFinish();
    }

    /**
     * Called with the loaded contact data. The dialog is dismissed first, and the next screen is
     * chosen by whether the user may update the address.
     */
    @Override
    public void showContactData(UserDataModel userDataModel) {
        MainActivity mainActivity = getMainActivity();
        if (mainActivity != null) {
            mainActivity.dismissDialog();
            SelfServiceInfoState state = SelfServiceInfoState.UpdateAddressUnavailable.INSTANCE;
            // Only the update-address screen is started for a result; its RESULT_OK is handled in
            // onActivityResult.
            if (userDataModel.getCanUpdate()) {
                startActivityForResult(ScdUpdateAddressActivity.createIntent(getActivity()), UPDATING_ADDRESS_REQUEST_CODE);
            } else {
                startActivity(ScdSelfServiceInfoActivity.createIntent(getActivity(), state));
            }
        }
    }
}
