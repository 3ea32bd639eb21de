/*
 * Connects layout resource ids to the binding classes built over inflated views, as a
 * DataBinderMapper for the androidx data binding runtime. The static initializer fills a
 * SparseIntArray that turns each of 112 layout ids into a dense index from 1 to 112, and every
 * other method reads that table. getDataBinder looks up the index, insists that the root view
 * carries a tag, and sends the call by index range to one of three switch methods. In each of
 * those, a case compares the tag with the one expected for its layout before it constructs the
 * binding. getLayoutId runs the other way, from a tag string back to a layout id, and
 * collectDependencies supplies one further mapper from the androidx library.
 */
package com.albedor.scd.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.binding.AppBarRecyclerBindingImpl;
import com.albedor.scd.app.binding.ConfirmScreenBindingImpl;
import com.albedor.scd.app.binding.WebViewBindingImpl;
import com.albedor.scd.app.binding.EmptyStateListBindingImpl;
import com.albedor.scd.app.binding.IconTitleArrowBindingImpl;
import com.albedor.scd.app.binding.EventItemBindingImpl;
import com.albedor.scd.app.binding.AppBarContainerBinding;
import com.albedor.scd.app.binding.AppBarSwipeRefreshBinding2;
import com.albedor.scd.app.binding.ButtonProgressBinding2;
import com.albedor.scd.app.binding.DetailBinding;
import com.albedor.scd.app.binding.KeyValueItemBinding;
import com.albedor.scd.app.binding.IssuingAccountBinding;
import com.albedor.scd.app.binding.CaseHistoryBinding;
import com.albedor.scd.app.binding.CardPropertiesBinding;
import com.albedor.scd.app.binding.ResolutionActionBinding;
import com.albedor.scd.app.binding.PointsBalanceBinding;
import com.albedor.scd.app.binding.CardItemBinding;
import com.albedor.scd.app.binding.ConfirmScreenBinding2;
import com.albedor.scd.app.binding.ConfirmationBinding;
import com.albedor.scd.app.binding.BalanceNotificationBinding;
import com.albedor.scd.app.binding.ScrollableMessageBinding;
import com.albedor.scd.app.binding.CardSelectionItemBinding2;
import com.albedor.scd.app.binding.DeclinedAuthBinding;
import com.albedor.scd.app.binding.TitleDescriptionBinding;
import com.albedor.scd.app.binding.MenuItemBinding2;
import com.albedor.scd.app.binding.BalanceFragmentBindingImpl;
import com.albedor.scd.app.binding.ActivityAppBarBindingImpl;
import com.albedor.scd.app.binding.ProgressBarBindingImpl;
import com.albedor.scd.app.binding.TransactionListBindingImpl;
import com.albedor.scd.app.binding.RecyclerBindingImpl;
import com.albedor.scd.app.binding.CaseHistoryItemBindingImpl;
import com.albedor.scd.app.binding.ScdRecyclerBindingImpl;
import com.albedor.scd.app.binding.LoyaltyPayWidgetBindingImpl;
import com.albedor.scd.app.binding.TextItemBindingImpl;
import com.albedor.scd.app.binding.SingleRequestBindingImpl;
import com.albedor.scd.app.binding.ResultInfoBindingImpl;
import com.albedor.scd.app.binding.ResetBindingImpl;
import com.albedor.scd.app.binding.ProgressInfoBindingImpl;
import com.albedor.scd.app.binding.ResolutionBindingImpl;
import com.albedor.scd.app.binding.ProgressBindingImpl;
import com.albedor.scd.app.binding.EventCenterItemBinding3;
import com.albedor.scd.app.binding.LabelValueBinding;
import com.albedor.scd.app.binding.DashboardButtonBinding;
import com.albedor.scd.app.binding.ScdDialogBinding;
import com.albedor.scd.app.binding.AvailableCardBinding;
import com.albedor.scd.app.binding.WebContentBinding;
import com.albedor.scd.app.binding.ScrollableActionBinding;
import com.albedor.scd.app.binding.ScrollableActionAltBinding;
import com.albedor.scd.app.binding.SingleRequestBinding2;
import com.albedor.scd.app.binding.DateBinding;
import com.albedor.scd.app.binding.FaqItemBinding;
import com.albedor.scd.app.binding.DividerBinding;
import com.albedor.scd.app.binding.VersionBinding;
import com.albedor.scd.app.binding.CardsBinding;
import com.albedor.scd.app.binding.KeyValuesBinding;
import com.albedor.scd.app.binding.ResultBinding;
import com.albedor.scd.app.binding.InfoBinding;
import com.albedor.scd.app.binding.ScdRecyclerViewBinding;
import com.albedor.scd.app.binding.CaseHistoryWidgetBinding;
import com.albedor.scd.app.binding.InfoScreenBinding;
import com.albedor.scd.app.binding.PinEntryBinding;
import com.albedor.scd.app.binding.ScrollViewBinding;
import com.albedor.scd.app.binding.ConfirmPaymentBinding;
import com.albedor.scd.app.binding.IssuingAccountsBinding;
import com.albedor.scd.app.binding.ActionSelectionBinding;
import com.albedor.scd.app.binding.NotificationSettingsBinding;
import com.albedor.scd.app.binding.RecyclerProgressBinding;
import com.albedor.scd.app.binding.ContactDataItemBinding2;
import com.albedor.scd.app.binding.IssuingAccountItemBinding;
import com.albedor.scd.app.binding.ActionSelectionItemBinding2;
import com.albedor.scd.app.binding.ScdRecyclerBinding2;
import com.albedor.scd.app.binding.NoCardsBinding;
import com.albedor.scd.app.binding.LoyaltyPayBinding;
import com.albedor.scd.app.binding.ConfirmCardBinding;
import com.albedor.scd.app.binding.TransactionFilterBinding;
import com.albedor.scd.app.binding.CardItemsBinding;
import com.albedor.scd.app.binding.ContactDataListBinding;
import com.albedor.scd.app.binding.ProgressBinding2;
import com.albedor.scd.app.binding.AddressBinding;
import com.albedor.scd.app.binding.CardLossBinding;
import com.albedor.scd.app.binding.LoyaltyPayBinding2;
import com.albedor.scd.app.binding.CardDefectBinding;
import com.albedor.scd.app.binding.UpdateAddressBinding;
import com.albedor.scd.app.binding.UpdateAddressConfirmationBinding;
import com.albedor.scd.app.binding.ContactDataBinding;
import com.albedor.scd.app.binding.TitleDescriptionBinding2;
import com.albedor.scd.app.binding.CardDetailsBinding;
import com.albedor.scd.app.binding.AppBarRefreshBindingImpl;
import com.albedor.scd.app.binding.LoyaltyPayOfferBindingImpl;
import com.albedor.scd.app.binding.ConfirmationDialogBindingImpl;
import com.albedor.scd.app.binding.BottomSheetBindingImpl;
import com.albedor.scd.app.binding.SelfServicesFormBinding;
import com.albedor.scd.app.binding.DateRangeFilterBindingImpl;
import com.albedor.scd.app.binding.CardHeaderBindingImpl;
import com.albedor.scd.app.binding.TitleDescriptionBindingImpl;
import com.albedor.scd.app.binding.FragmentHostBinding;
import com.albedor.scd.app.binding.TermsOfUseBinding;
import com.albedor.scd.app.binding.SingleRequestActionBinding2;
import com.albedor.scd.app.binding.WelcomeBinding;
import com.albedor.scd.app.binding.ActionSelectionItemBinding3;
import com.albedor.scd.app.binding.EventCenterItemBinding4;
import com.albedor.scd.app.binding.PaymentCardBinding;
import com.albedor.scd.app.binding.SingleRequestBottomSheetBinding;
import com.albedor.scd.app.binding.WebContentBinding2;
import com.albedor.scd.app.binding.WebButtonBinding;
import com.albedor.scd.app.binding.ProgressBinding3;
import com.albedor.scd.app.binding.ListProgressBinding;
import com.albedor.scd.app.binding.FilterDialogBinding;
import com.albedor.scd.app.binding.DeclinedAuthBinding2;
import com.albedor.scd.app.binding.SingleTextBinding;
import com.albedor.scd.app.binding.StatementDetailBinding;
import com.albedor.scd.app.binding.TransactionDetailsBinding2;
import com.swisscard.prod.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each binding is selected by two keys that must agree: the layout id the caller passes and the
 * string tag on the root view. A known id with a missing or wrong tag throws, while an id outside
 * the table yields null, so callers can tell the two kinds of failure apart.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps an R.layout id to its dense index from 1 to 112, and those indices are the case labels of
   * the three switch methods. SparseIntArray.get answers 0 for a key it does not hold, so 0 means
   * the layout is not handled here. That is why no real entry uses 0 and every reader tests for a
   * value above 0. The capacity of 112 matches the number of put calls in the static block. This
   * declaration has to stay above the static block, because Java rejects a read of a static field
   * by its simple name in an initializer placed before the field's declaration.
   */
  private static final SparseIntArray layoutIndexById = new SparseIntArray(112);
  /**
   * Gives the runtime one extra mapper to consult beside this one, the base adapters mapper
   * shipped with androidx data binding, so bindings belonging to that library can be resolved by
   * it instead of here. A new list and a new mapper instance are built on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized to 1 because exactly one mapper is added.
    ArrayList<DataBinderMapper> iterableResult = new ArrayList<>(1);
    // Written with its full package name because its simple name, DataBinderMapperImpl, is the
    // same as this class's name. An unqualified reference would mean this class, which would put
    // this mapper in its own dependency list.
    iterableResult.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return iterableResult;
  }
  /**
   * Builds bindings for dense indices 1 to 50. The caller has already made sure that tag is not
   * null and that internalId lies in this range, since getDataBinder picks this method only when
   * (internalId - 1) / 50 is 0. For a matching tag the result is a new binding over view; for a
   * wrong tag the case throws. The trailing null is reached only for an index with no case here,
   * which the range dispatch in getDataBinder does not produce.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent component, View view, int internalId,
      Object tag) {
    // The switch is on the dense index from layoutIndexById, not on the R.layout id, so the case
    // labels stay the small numbers 1 to 50 whatever values the resource ids take.
    switch (internalId) {
      // Case 1 is reached for R.layout.layout_confirm_progress_button, the id the static block
      // stores under index 1. Case labels and put values have to change together. If they drift
      // apart, a layout id reaches the case of another layout and that case's tag check throws.
      case  1:{
        // The literal is the receiver of equals, so a tag that is not a String, or a String with a
        // different name or suffix, simply compares false and falls through to the throw; no cast
        // or null check is needed. The expected form is 'layout/' plus the resource name plus
        // '_0', the same form getLayoutId parses.
        if ("layout/layout_confirm_progress_button_0".equals(tag)) {
          // The component and view arguments go straight to the binding's constructor, and this
          // mapper keeps no reference to the object it returns.
          return new ButtonProgressBinding2(component, view);
        }
        // A known layout id whose view carries some other tag is treated as an error rather than
        // as 'no binding', so the caller gets an exception instead of null. For example, a view
        // tagged 'layout/layout_transaction_details_0' but passed with the id of
        // layout_confirm_progress_button ends here, and the message quotes that received tag.
        throw new IllegalArgumentException("The tag for layout_confirm_progress_button is invalid. Received: " + tag);
      }
      case  2:{
        if ("layout/layout_transaction_details_0".equals(tag)) {
          return new TransactionDetailsBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_transaction_details is invalid. Received: " + tag);
      }
      // To find the case for a layout, search for its tag literal or its index in the static
      // block, because the binding class names do not follow the layout names. Index 3 here is the
      // value put for R.layout.scd_activity_balance_notification_settings.
      case  3:{
        if ("layout/scd_activity_balance_notification_settings_0".equals(tag)) {
          return new BalanceFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_balance_notification_settings is invalid. Received: " + tag);
      }
      case  4:{
        if ("layout/scd_activity_basic_self_service_0".equals(tag)) {
          return new SingleRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_basic_self_service is invalid. Received: " + tag);
      }
      case  5:{
        if ("layout/scd_activity_biometry_request_0".equals(tag)) {
          return new ScdDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_biometry_request is invalid. Received: " + tag);
      }
      case  6:{
        if ("layout/scd_activity_card_details_0".equals(tag)) {
          return new AvailableCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_card_details is invalid. Received: " + tag);
      }
      case  7:{
        if ("layout/scd_activity_card_replacement_0".equals(tag)) {
          return new ConfirmPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_card_replacement is invalid. Received: " + tag);
      }
      case  8:{
        if ("layout/scd_activity_card_replacement_action_selection_0".equals(tag)) {
          return new CardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_card_replacement_action_selection is invalid. Received: " + tag);
      }
      case  9:{
        if ("layout/scd_activity_card_selection_0".equals(tag)) {
          return new NoCardsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_card_selection is invalid. Received: " + tag);
      }
      case  10:{
        if ("layout/scd_activity_customer_service_0".equals(tag)) {
          return new CardLossBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_customer_service is invalid. Received: " + tag);
      }
      case  11:{
        if ("layout/scd_activity_event_center_list_0".equals(tag)) {
          return new AppBarRefreshBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_event_center_list is invalid. Received: " + tag);
      }
      case  12:{
        if ("layout/scd_activity_event_details_0".equals(tag)) {
          return new FragmentHostBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_event_details is invalid. Received: " + tag);
      }
      case  13:{
        if ("layout/scd_activity_faq_details_0".equals(tag)) {
          return new WebContentBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_faq_details is invalid. Received: " + tag);
      }
      case  14:{
        if ("layout/scd_activity_faq_list_0".equals(tag)) {
          return new AppBarRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_faq_list is invalid. Received: " + tag);
      }
      case  15:{
        if ("layout/scd_activity_feedback_0".equals(tag)) {
          return new DetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_feedback is invalid. Received: " + tag);
      }
      case  16:{
        if ("layout/scd_activity_full_screen_error_0".equals(tag)) {
          return new ConfirmScreenBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_full_screen_error is invalid. Received: " + tag);
      }
      case  17:{
        if ("layout/scd_activity_help_0".equals(tag)) {
          return new ActivityAppBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_help is invalid. Received: " + tag);
      }
      case  18:{
        if ("layout/scd_activity_history_case_details_0".equals(tag)) {
          return new ResultInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_history_case_details is invalid. Received: " + tag);
      }
      case  19:{
        if ("layout/scd_activity_iam_web_0".equals(tag)) {
          return new WebContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_iam_web is invalid. Received: " + tag);
      }
      case  20:{
        if ("layout/scd_activity_issuing_account_detail_0".equals(tag)) {
          return new KeyValuesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_issuing_account_detail is invalid. Received: " + tag);
      }
      case  21:{
        if ("layout/scd_activity_issuing_account_selection_0".equals(tag)) {
          return new IssuingAccountsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_issuing_account_selection is invalid. Received: " + tag);
      }
      case  22:{
        if ("layout/scd_activity_loyaltypay_offers_0".equals(tag)) {
          return new LoyaltyPayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_loyaltypay_offers is invalid. Received: " + tag);
      }
      case  23:{
        if ("layout/scd_activity_loyaltypay_redeem_offer_0".equals(tag)) {
          return new LoyaltyPayOfferBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_loyaltypay_redeem_offer is invalid. Received: " + tag);
      }
      case  24:{
        if ("layout/scd_activity_loyaltypay_redeem_offer_adjust_0".equals(tag)) {
          return new LoyaltyPayBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_loyaltypay_redeem_offer_adjust is invalid. Received: " + tag);
      }
      case  25:{
        if ("layout/scd_activity_loyaltypay_tutorial_0".equals(tag)) {
          return new TermsOfUseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_loyaltypay_tutorial is invalid. Received: " + tag);
      }
      case  26:{
        if ("layout/scd_activity_maintenance_info_0".equals(tag)) {
          return new WebButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_maintenance_info is invalid. Received: " + tag);
      }
      case  27:{
        if ("layout/scd_activity_paperless_statement_0".equals(tag)) {
          return new ConfirmScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_paperless_statement is invalid. Received: " + tag);
      }
      case  28:{
        if ("layout/scd_activity_payment_instructions_0".equals(tag)) {
          return new KeyValueItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_payment_instructions is invalid. Received: " + tag);
      }
      case  29:{
        if ("layout/scd_activity_pin_mail_0".equals(tag)) {
          return new ConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_pin_mail is invalid. Received: " + tag);
      }
      case  30:{
        if ("layout/scd_activity_refresh_statement_list_0".equals(tag)) {
          return new ProgressBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_refresh_statement_list is invalid. Received: " + tag);
      }
      case  31:{
        if ("layout/scd_activity_reset_0".equals(tag)) {
          return new ResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_reset is invalid. Received: " + tag);
      }
      case  32:{
        if ("layout/scd_activity_reset_error_0".equals(tag)) {
          return new ScrollableActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_reset_error is invalid. Received: " + tag);
      }
      case  33:{
        if ("layout/scd_activity_result_filter_transasction_0".equals(tag)) {
          return new ResultBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_result_filter_transasction is invalid. Received: " + tag);
      }
      case  34:{
        if ("layout/scd_activity_self_service_action_selection_list_0".equals(tag)) {
          return new ActionSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_self_service_action_selection_list is invalid. Received: " + tag);
      }
      case  35:{
        if ("layout/scd_activity_self_service_info_0".equals(tag)) {
          return new ConfirmCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_self_service_info is invalid. Received: " + tag);
      }
      case  36:{
        if ("layout/scd_activity_show_pin_action_selection_0".equals(tag)) {
          return new CardDefectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_show_pin_action_selection is invalid. Received: " + tag);
      }
      case  37:{
        if ("layout/scd_activity_show_pin_mailer_0".equals(tag)) {
          return new ConfirmationDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_show_pin_mailer is invalid. Received: " + tag);
      }
      case  38:{
        if ("layout/scd_activity_simple_single_request_0".equals(tag)) {
          return new SingleRequestActionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_simple_single_request is invalid. Received: " + tag);
      }
      case  39:{
        if ("layout/scd_activity_single_sign_on_0".equals(tag)) {
          return new ProgressBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_single_sign_on is invalid. Received: " + tag);
      }
      case  40:{
        if ("layout/scd_activity_single_sign_on_webview_0".equals(tag)) {
          return new WebViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_single_sign_on_webview is invalid. Received: " + tag);
      }
      case  41:{
        if ("layout/scd_activity_statement_notification_issuing_account_0".equals(tag)) {
          return new IssuingAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_statement_notification_issuing_account is invalid. Received: " + tag);
      }
      case  42:{
        if ("layout/scd_activity_statement_notification_setting_0".equals(tag)) {
          return new BalanceNotificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_statement_notification_setting is invalid. Received: " + tag);
      }
      case  43:{
        if ("layout/scd_activity_statement_selection_0".equals(tag)) {
          return new TransactionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_statement_selection is invalid. Received: " + tag);
      }
      case  44:{
        if ("layout/scd_activity_threeds_registration_0".equals(tag)) {
          return new ProgressInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_threeds_registration is invalid. Received: " + tag);
      }
      case  45:{
        if ("layout/scd_activity_threeds_registration_error_0".equals(tag)) {
          return new ScrollableActionAltBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_threeds_registration_error is invalid. Received: " + tag);
      }
      case  46:{
        if ("layout/scd_activity_threeds_registration_settings_0".equals(tag)) {
          return new InfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_threeds_registration_settings is invalid. Received: " + tag);
      }
      case  47:{
        if ("layout/scd_activity_transaction_notification_settings_0".equals(tag)) {
          return new NotificationSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_transaction_notification_settings is invalid. Received: " + tag);
      }
      case  48:{
        if ("layout/scd_activity_transactions_filter_0".equals(tag)) {
          return new TransactionFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_transactions_filter is invalid. Received: " + tag);
      }
      case  49:{
        if ("layout/scd_activity_update_address_0".equals(tag)) {
          return new UpdateAddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_update_address is invalid. Received: " + tag);
      }
      // Index 50 is the last one routed to this method: (50 - 1) / 50 is 0 in integer division,
      // while index 51 gives 1 and goes to the second group.
      case  50:{
        if ("layout/scd_activity_user_locked_0".equals(tag)) {
          return new BottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_user_locked is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 1 to 50, and the dispatch in getDataBinder does not send
    // such an index here for any entry of layoutIndexById.
    return null;
  }

  /**
   * Same pattern as the first group, for dense indices 51 to 100, reached when (internalId - 1) /
   * 50 is 1. Any new index in this range needs a case here; otherwise a known, correctly tagged
   * layout would come back as null from the switch below.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // First index of this group: (51 - 1) / 50 = 1. Its key in the static block is
      // R.layout.scd_activity_welcome.
      case  51:{
        if ("layout/scd_activity_welcome_0".equals(tag)) {
          return new WelcomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_activity_welcome is invalid. Received: " + tag);
      }
      case  52:{
        if ("layout/scd_fragment_card_selection_0".equals(tag)) {
          return new ListProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_card_selection is invalid. Received: " + tag);
      }
      case  53:{
        if ("layout/scd_fragment_case_history_0".equals(tag)) {
          return new EmptyStateListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_case_history is invalid. Received: " + tag);
      }
      case  54:{
        if ("layout/scd_fragment_case_history_widget_0".equals(tag)) {
          return new CaseHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_case_history_widget is invalid. Received: " + tag);
      }
      case  55:{
        if ("layout/scd_fragment_continue_self_registration_0".equals(tag)) {
          return new ScrollableMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_continue_self_registration is invalid. Received: " + tag);
      }
      case  56:{
        if ("layout/scd_fragment_customer_service_card_selection_0".equals(tag)) {
          return new RecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_customer_service_card_selection is invalid. Received: " + tag);
      }
      case  57:{
        if ("layout/scd_fragment_declined_auth_details_0".equals(tag)) {
          return new ResolutionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_declined_auth_details is invalid. Received: " + tag);
      }
      case  58:{
        if ("layout/scd_fragment_device_registration_0".equals(tag)) {
          return new SingleRequestBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_device_registration is invalid. Received: " + tag);
      }
      case  59:{
        if ("layout/scd_fragment_event_center_list_0".equals(tag)) {
          return new ScdRecyclerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_event_center_list is invalid. Received: " + tag);
      }
      case  60:{
        if ("layout/scd_fragment_loyaltypay_offers_0".equals(tag)) {
          return new RecyclerProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_loyaltypay_offers is invalid. Received: " + tag);
      }
      case  61:{
        if ("layout/scd_fragment_transaction_filter_0".equals(tag)) {
          return new CardItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_transaction_filter is invalid. Received: " + tag);
      }
      case  62:{
        if ("layout/scd_fragment_update_address_confirmation_0".equals(tag)) {
          return new UpdateAddressConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_update_address_confirmation is invalid. Received: " + tag);
      }
      case  63:{
        if ("layout/scd_fragment_update_address_edit_0".equals(tag)) {
          return new SelfServicesFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_fragment_update_address_edit is invalid. Received: " + tag);
      }
      case  64:{
        if ("layout/scd_layout_action_selection_grid_item_0".equals(tag)) {
          return new ActionSelectionItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_action_selection_grid_item is invalid. Received: " + tag);
      }
      case  65:{
        if ("layout/scd_layout_amount_entry_bottom_sheet_0".equals(tag)) {
          return new FilterDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_amount_entry_bottom_sheet is invalid. Received: " + tag);
      }
      case  66:{
        if ("layout/scd_layout_blocked_card_widget_0".equals(tag)) {
          return new IconTitleArrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_blocked_card_widget is invalid. Received: " + tag);
      }
      case  67:{
        if ("layout/scd_layout_card_details_widget_0".equals(tag)) {
          return new CardPropertiesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_card_details_widget is invalid. Received: " + tag);
      }
      case  68:{
        if ("layout/scd_layout_card_selection_0".equals(tag)) {
          return new CardSelectionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_card_selection is invalid. Received: " + tag);
      }
      case  69:{
        if ("layout/scd_layout_case_history_list_item_0".equals(tag)) {
          return new CaseHistoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_case_history_list_item is invalid. Received: " + tag);
      }
      case  70:{
        if ("layout/scd_layout_case_history_progress_item_0".equals(tag)) {
          return new ProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_case_history_progress_item is invalid. Received: " + tag);
      }
      case  71:{
        if ("layout/scd_layout_case_history_section_item_0".equals(tag)) {
          return new DateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_case_history_section_item is invalid. Received: " + tag);
      }
      case  72:{
        if ("layout/scd_layout_case_history_widget_available_0".equals(tag)) {
          return new CaseHistoryWidgetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_case_history_widget_available is invalid. Received: " + tag);
      }
      case  73:{
        if ("layout/scd_layout_checkbox_item_0".equals(tag)) {
          return new ContactDataItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_checkbox_item is invalid. Received: " + tag);
      }
      case  74:{
        if ("layout/scd_layout_contact_data_component_item_0".equals(tag)) {
          return new ContactDataListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_contact_data_component_item is invalid. Received: " + tag);
      }
      case  75:{
        if ("layout/scd_layout_contact_data_text_line_item_0".equals(tag)) {
          return new ContactDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_contact_data_text_line_item is invalid. Received: " + tag);
      }
      case  76:{
        if ("layout/scd_layout_date_range_entry_bottom_sheet_0".equals(tag)) {
          return new DateRangeFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_date_range_entry_bottom_sheet is invalid. Received: " + tag);
      }
      case  77:{
        if ("layout/scd_layout_declined_auth_base_info_0".equals(tag)) {
          return new EventCenterItemBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_declined_auth_base_info is invalid. Received: " + tag);
      }
      case  78:{
        if ("layout/scd_layout_declined_auth_card_widget_0".equals(tag)) {
          return new DeclinedAuthBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_declined_auth_card_widget is invalid. Received: " + tag);
      }
      case  79:{
        if ("layout/scd_layout_declined_auth_reason_widget_0".equals(tag)) {
          return new EventItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_declined_auth_reason_widget is invalid. Received: " + tag);
      }
      case  80:{
        if ("layout/scd_layout_declined_auth_resolution_action_widget_0".equals(tag)) {
          return new ResolutionActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_declined_auth_resolution_action_widget is invalid. Received: " + tag);
      }
      case  81:{
        if ("layout/scd_layout_declined_authorization_item_0".equals(tag)) {
          return new DeclinedAuthBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_declined_authorization_item is invalid. Received: " + tag);
      }
      case  82:{
        if ("layout/scd_layout_event_center_widget_0".equals(tag)) {
          return new ScdRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_event_center_widget is invalid. Received: " + tag);
      }
      case  83:{
        if ("layout/scd_layout_event_center_widget_section_header_item_0".equals(tag)) {
          return new EventCenterItemBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_event_center_widget_section_header_item is invalid. Received: " + tag);
      }
      case  84:{
        if ("layout/scd_layout_faq_list_item_0".equals(tag)) {
          return new FaqItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_faq_list_item is invalid. Received: " + tag);
      }
      case  85:{
        if ("layout/scd_layout_info_component_item_0".equals(tag)) {
          return new InfoScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_info_component_item is invalid. Received: " + tag);
      }
      case  86:{
        if ("layout/scd_layout_issuing_account_selection_0".equals(tag)) {
          return new IssuingAccountItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_issuing_account_selection is invalid. Received: " + tag);
      }
      case  87:{
        if ("layout/scd_layout_list_progress_item_0".equals(tag)) {
          return new ProgressBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_list_progress_item is invalid. Received: " + tag);
      }
      case  88:{
        if ("layout/scd_layout_loyaltypay_message_item_0".equals(tag)) {
          return new TitleDescriptionBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_message_item is invalid. Received: " + tag);
      }
      case  89:{
        if ("layout/scd_layout_loyaltypay_no_available_offer_item_0".equals(tag)) {
          return new CardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_no_available_offer_item is invalid. Received: " + tag);
      }
      case  90:{
        if ("layout/scd_layout_loyaltypay_offer_item_0".equals(tag)) {
          return new PaymentCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_offer_item is invalid. Received: " + tag);
      }
      case  91:{
        if ("layout/scd_layout_loyaltypay_offers_section_item_0".equals(tag)) {
          return new SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_offers_section_item is invalid. Received: " + tag);
      }
      case  92:{
        if ("layout/scd_layout_loyaltypay_settings_0".equals(tag)) {
          return new AppBarContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_settings is invalid. Received: " + tag);
      }
      case  93:{
        if ("layout/scd_layout_loyaltypay_summary_0".equals(tag)) {
          return new PointsBalanceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_summary is invalid. Received: " + tag);
      }
      case  94:{
        if ("layout/scd_layout_loyaltypay_tutorial_item_0".equals(tag)) {
          return new TitleDescriptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_tutorial_item is invalid. Received: " + tag);
      }
      case  95:{
        if ("layout/scd_layout_loyaltypay_widget_0".equals(tag)) {
          return new LoyaltyPayWidgetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_widget is invalid. Received: " + tag);
      }
      case  96:{
        if ("layout/scd_layout_loyaltypay_widget_item_0".equals(tag)) {
          return new LabelValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_loyaltypay_widget_item is invalid. Received: " + tag);
      }
      case  97:{
        if ("layout/scd_layout_menu_tem_separator_0".equals(tag)) {
          return new DividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_menu_tem_separator is invalid. Received: " + tag);
      }
      case  98:{
        if ("layout/scd_layout_pin_entry_bottom_sheet_0".equals(tag)) {
          return new PinEntryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_pin_entry_bottom_sheet is invalid. Received: " + tag);
      }
      case  99:{
        if ("layout/scd_layout_self_service_action_selection_item_0".equals(tag)) {
          return new ActionSelectionItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_self_service_action_selection_item is invalid. Received: " + tag);
      }
      // Last index of this group: (100 - 1) / 50 = 1 in integer division, whereas 101 gives 2 and
      // belongs to the third group.
      case  100:{
        if ("layout/scd_layout_selfservice_address_widget_0".equals(tag)) {
          return new AddressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_selfservice_address_widget is invalid. Received: " + tag);
      }
    }
    // Reached only for an index outside 51 to 100, which getDataBinder does not route to this
    // method.
    return null;
  }

  /**
   * Handles dense indices from 101 upward, reached when (internalId - 1) / 50 is 2. The table
   * stops at 112, so cases exist for 101 to 112 only. Indices 113 to 150 would also be routed
   * here, so a layout added at 113 needs its case in this method. An index of 151 or beyond would
   * give a quotient of 3, which the dispatch switch has no branch for.
   */
  private final ViewDataBinding createBindingGroupThree(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch (internalId) {
      // Index 101 is the first value with (101 - 1) / 50 = 2.
      case  101:{
        if ("layout/scd_layout_selfservice_cardtype_widget_0".equals(tag)) {
          return new CardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_selfservice_cardtype_widget is invalid. Received: " + tag);
      }
      case  102:{
        if ("layout/scd_layout_selfservice_text_widget_0".equals(tag)) {
          return new TitleDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_selfservice_text_widget is invalid. Received: " + tag);
      }
      case  103:{
        if ("layout/scd_layout_single_request_0".equals(tag)) {
          return new SingleRequestBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_single_request is invalid. Received: " + tag);
      }
      case  104:{
        if ("layout/scd_layout_statement_details_0".equals(tag)) {
          return new StatementDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_statement_details is invalid. Received: " + tag);
      }
      case  105:{
        if ("layout/scd_layout_toolbar_with_swipe_to_refresh_0".equals(tag)) {
          return new AppBarSwipeRefreshBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_toolbar_with_swipe_to_refresh is invalid. Received: " + tag);
      }
      case  106:{
        if ("layout/scd_layout_user_cards_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_user_cards is invalid. Received: " + tag);
      }
      case  107:{
        if ("layout/scd_layout_user_tab_clickable_item_0".equals(tag)) {
          return new MenuItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_user_tab_clickable_item is invalid. Received: " + tag);
      }
      case  108:{
        if ("layout/scd_layout_user_tab_header_item_0".equals(tag)) {
          return new TextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_user_tab_header_item is invalid. Received: " + tag);
      }
      case  109:{
        if ("layout/scd_layout_widget_bottom_action_item_0".equals(tag)) {
          return new DashboardButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_layout_widget_bottom_action_item is invalid. Received: " + tag);
      }
      case  110:{
        if ("layout/scd_tpmw_fragment_service_0".equals(tag)) {
          return new VersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_tpmw_fragment_service is invalid. Received: " + tag);
      }
      case  111:{
        if ("layout/scd_tpmw_fragment_settings_0".equals(tag)) {
          return new ScrollViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_tpmw_fragment_settings is invalid. Received: " + tag);
      }
      // Index 112 is the highest value stored in layoutIndexById, matching the 112 entries of the
      // static block.
      case  112:{
        if ("layout/scd_tpmw_fragment_user_0".equals(tag)) {
          return new ScdRecyclerBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for scd_tpmw_fragment_user is invalid. Received: " + tag);
      }
    }
    // Returned for any index without a case here, including 113 to 150, none of which the static
    // block stores.
    return null;
  }

  /**
   * Turns a layout id and its inflated root view into a binding, with three possible outcomes. An
   * id missing from layoutIndexById gives null without touching the view. A known id with an
   * untagged view throws RuntimeException. A known id with a tagged view goes to one group method,
   * which either returns a new binding or throws IllegalArgumentException when the tag names a
   * different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: the id of R.layout.scd_activity_welcome maps to 51. Any layout id not listed in
    // the static block maps to 0, the default answer of SparseIntArray.get.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    // Only positive indices are real entries, so this test filters out layouts this mapper does
    // not own before the view is inspected.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known, so views of layouts outside the table are
      // never checked here.
      final Object tag = view.getTag();
      // A known layout without a tag cannot be matched to any case. Failing here keeps it from
      // returning null, which would look the same as an unknown layout to the caller.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50 indices each
      switch((localizedLayoutId - 1) / 50) {
        // Quotient 0 covers indices 1 to 50. For example, scd_activity_help has index 17, and (17
        // - 1) / 50 = 0.
        case 0: {
          return createBindingGroupOne(component, view, localizedLayoutId, tag);
        }
        // Quotient 1 covers indices 51 to 100. For example, scd_layout_contact_data_text_line_item
        // has index 75, and (75 - 1) / 50 = 1.
        case 1: {
          return createBindingGroupTwo(component, view, localizedLayoutId, tag);
        }
        // Quotient 2 covers 101 to 150, of which only 101 to 112 are in use. A quotient of 3 or
        // more has no branch and falls through to the null below.
        case 2: {
          return createBindingGroupThree(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the id, either because the layout
    // is not in the table or because its index fell outside every branch above.
    return null;
  }

  /**
   * Variant for a layout handed over as an array of root views. A null or empty array gives null
   * at once. For a known layout it requires the first view to carry a tag and throws otherwise. It
   * constructs no binding, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array cannot raise an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same table lookup as the single-view form; an unknown layout id skips the tag test.
    int localizedLayoutId = layoutIndexById.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other entries of views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that gets past the checks above ends here, for known and unknown layouts alike.
    return null;
  }

  /**
   * Finds the layout of a root tag such as "layout/scd_activity_help_0". Returns 0 for a tag that
   * names no layout of this mapper.
   */
  @Override
  public int getLayoutId(String tag) {
    // Only tags of the form 'layout/' + name + '_0' get past this test. A null tag, one with
    // another prefix such as 'layout-land/', or one ending in another suffix such as '_1' gives 0
    // without any reflection.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // The layout name is resolved at run time through reflection on R.layout instead of a table of
    // strings, so any layout field can be found. The table test that follows then decides whether
    // this mapper owns it.
    try {
      // Worked case: for 'layout/scd_activity_help_0' the substring drops the 7 characters of
      // 'layout/' and the 2 characters of '_0', leaving 'scd_activity_help'. getField finds the
      // public field of that name, and getInt(null) reads it; a null receiver is accepted because
      // the field is static.
      int layoutId = R.layout.class.getField(tag.substring("layout/".length(), tag.length() - 2)).getInt(null);
      // A field that exists in R.layout but was never put into layoutIndexById still gives 0. As a
      // result, a nonzero answer is a layout id that getDataBinder will dispatch.
      return layoutIndexById.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException, for a name with no layout field, and IllegalAccessException are both
      // subclasses of ReflectiveOperationException. Both are reported as 0, the same answer as for
      // a malformed tag.
      return 0;
    }
  }

  /**
   * The bindings of this package number their variables without a BR class, so no id has a name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
  static {
    // Indices follow the alphabetical order of the layout names. Each value must equal the case
    // label that checks that layout's tag. Inserting a layout in the middle would shift every
    // later index and force the matching case labels to shift with it. A layout id put twice would
    // keep only the later index, because SparseIntArray.put replaces an existing value.
    layoutIndexById.put(R.layout.layout_confirm_progress_button, 1);
    layoutIndexById.put(R.layout.layout_transaction_details, 2);
    layoutIndexById.put(R.layout.scd_activity_balance_notification_settings, 3);
    layoutIndexById.put(R.layout.scd_activity_basic_self_service, 4);
    layoutIndexById.put(R.layout.scd_activity_biometry_request, 5);
    layoutIndexById.put(R.layout.scd_activity_card_details, 6);
    layoutIndexById.put(R.layout.scd_activity_card_replacement, 7);
    layoutIndexById.put(R.layout.scd_activity_card_replacement_action_selection, 8);
    layoutIndexById.put(R.layout.scd_activity_card_selection, 9);
    layoutIndexById.put(R.layout.scd_activity_customer_service, 10);
    layoutIndexById.put(R.layout.scd_activity_event_center_list, 11);
    layoutIndexById.put(R.layout.scd_activity_event_details, 12);
    layoutIndexById.put(R.layout.scd_activity_faq_details, 13);
    layoutIndexById.put(R.layout.scd_activity_faq_list, 14);
    layoutIndexById.put(R.layout.scd_activity_feedback, 15);
    layoutIndexById.put(R.layout.scd_activity_full_screen_error, 16);
    layoutIndexById.put(R.layout.scd_activity_help, 17);
    layoutIndexById.put(R.layout.scd_activity_history_case_details, 18);
    layoutIndexById.put(R.layout.scd_activity_iam_web, 19);
    layoutIndexById.put(R.layout.scd_activity_issuing_account_detail, 20);
    layoutIndexById.put(R.layout.scd_activity_issuing_account_selection, 21);
    layoutIndexById.put(R.layout.scd_activity_loyaltypay_offers, 22);
    layoutIndexById.put(R.layout.scd_activity_loyaltypay_redeem_offer, 23);
    layoutIndexById.put(R.layout.scd_activity_loyaltypay_redeem_offer_adjust, 24);
    layoutIndexById.put(R.layout.scd_activity_loyaltypay_tutorial, 25);
    layoutIndexById.put(R.layout.scd_activity_maintenance_info, 26);
    layoutIndexById.put(R.layout.scd_activity_paperless_statement, 27);
    layoutIndexById.put(R.layout.scd_activity_payment_instructions, 28);
    layoutIndexById.put(R.layout.scd_activity_pin_mail, 29);
    layoutIndexById.put(R.layout.scd_activity_refresh_statement_list, 30);
    layoutIndexById.put(R.layout.scd_activity_reset, 31);
    layoutIndexById.put(R.layout.scd_activity_reset_error, 32);
    layoutIndexById.put(R.layout.scd_activity_result_filter_transasction, 33);
    layoutIndexById.put(R.layout.scd_activity_self_service_action_selection_list, 34);
    layoutIndexById.put(R.layout.scd_activity_self_service_info, 35);
    layoutIndexById.put(R.layout.scd_activity_show_pin_action_selection, 36);
    layoutIndexById.put(R.layout.scd_activity_show_pin_mailer, 37);
    layoutIndexById.put(R.layout.scd_activity_simple_single_request, 38);
    layoutIndexById.put(R.layout.scd_activity_single_sign_on, 39);
    layoutIndexById.put(R.layout.scd_activity_single_sign_on_webview, 40);
    layoutIndexById.put(R.layout.scd_activity_statement_notification_issuing_account, 41);
    layoutIndexById.put(R.layout.scd_activity_statement_notification_setting, 42);
    layoutIndexById.put(R.layout.scd_activity_statement_selection, 43);
    layoutIndexById.put(R.layout.scd_activity_threeds_registration, 44);
    layoutIndexById.put(R.layout.scd_activity_threeds_registration_error, 45);
    layoutIndexById.put(R.layout.scd_activity_threeds_registration_settings, 46);
    layoutIndexById.put(R.layout.scd_activity_transaction_notification_settings, 47);
    layoutIndexById.put(R.layout.scd_activity_transactions_filter, 48);
    layoutIndexById.put(R.layout.scd_activity_update_address, 49);
    // Index 50 closes the first group; the next entry starts the range handled by
    // createBindingGroupTwo.
    layoutIndexById.put(R.layout.scd_activity_user_locked, 50);
    layoutIndexById.put(R.layout.scd_activity_welcome, 51);
    layoutIndexById.put(R.layout.scd_fragment_card_selection, 52);
    layoutIndexById.put(R.layout.scd_fragment_case_history, 53);
    layoutIndexById.put(R.layout.scd_fragment_case_history_widget, 54);
    layoutIndexById.put(R.layout.scd_fragment_continue_self_registration, 55);
    layoutIndexById.put(R.layout.scd_fragment_customer_service_card_selection, 56);
    layoutIndexById.put(R.layout.scd_fragment_declined_auth_details, 57);
    layoutIndexById.put(R.layout.scd_fragment_device_registration, 58);
    layoutIndexById.put(R.layout.scd_fragment_event_center_list, 59);
    layoutIndexById.put(R.layout.scd_fragment_loyaltypay_offers, 60);
    layoutIndexById.put(R.layout.scd_fragment_transaction_filter, 61);
    layoutIndexById.put(R.layout.scd_fragment_update_address_confirmation, 62);
    layoutIndexById.put(R.layout.scd_fragment_update_address_edit, 63);
    layoutIndexById.put(R.layout.scd_layout_action_selection_grid_item, 64);
    layoutIndexById.put(R.layout.scd_layout_amount_entry_bottom_sheet, 65);
    layoutIndexById.put(R.layout.scd_layout_blocked_card_widget, 66);
    layoutIndexById.put(R.layout.scd_layout_card_details_widget, 67);
    layoutIndexById.put(R.layout.scd_layout_card_selection, 68);
    layoutIndexById.put(R.layout.scd_layout_case_history_list_item, 69);
    layoutIndexById.put(R.layout.scd_layout_case_history_progress_item, 70);
    layoutIndexById.put(R.layout.scd_layout_case_history_section_item, 71);
    layoutIndexById.put(R.layout.scd_layout_case_history_widget_available, 72);
    layoutIndexById.put(R.layout.scd_layout_checkbox_item, 73);
    layoutIndexById.put(R.layout.scd_layout_contact_data_component_item, 74);
    layoutIndexById.put(R.layout.scd_layout_contact_data_text_line_item, 75);
    layoutIndexById.put(R.layout.scd_layout_date_range_entry_bottom_sheet, 76);
    layoutIndexById.put(R.layout.scd_layout_declined_auth_base_info, 77);
    layoutIndexById.put(R.layout.scd_layout_declined_auth_card_widget, 78);
    layoutIndexById.put(R.layout.scd_layout_declined_auth_reason_widget, 79);
    layoutIndexById.put(R.layout.scd_layout_declined_auth_resolution_action_widget, 80);
    layoutIndexById.put(R.layout.scd_layout_declined_authorization_item, 81);
    layoutIndexById.put(R.layout.scd_layout_event_center_widget, 82);
    layoutIndexById.put(R.layout.scd_layout_event_center_widget_section_header_item, 83);
    layoutIndexById.put(R.layout.scd_layout_faq_list_item, 84);
    layoutIndexById.put(R.layout.scd_layout_info_component_item, 85);
    layoutIndexById.put(R.layout.scd_layout_issuing_account_selection, 86);
    layoutIndexById.put(R.layout.scd_layout_list_progress_item, 87);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_message_item, 88);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_no_available_offer_item, 89);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_offer_item, 90);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_offers_section_item, 91);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_settings, 92);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_summary, 93);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_tutorial_item, 94);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_widget, 95);
    layoutIndexById.put(R.layout.scd_layout_loyaltypay_widget_item, 96);
    layoutIndexById.put(R.layout.scd_layout_menu_tem_separator, 97);
    layoutIndexById.put(R.layout.scd_layout_pin_entry_bottom_sheet, 98);
    layoutIndexById.put(R.layout.scd_layout_self_service_action_selection_item, 99);
    // Index 100 is the last entry of the second group, and 101 onward goes to
    // createBindingGroupThree.
    layoutIndexById.put(R.layout.scd_layout_selfservice_address_widget, 100);
    layoutIndexById.put(R.layout.scd_layout_selfservice_cardtype_widget, 101);
    layoutIndexById.put(R.layout.scd_layout_selfservice_text_widget, 102);
    layoutIndexById.put(R.layout.scd_layout_single_request, 103);
    layoutIndexById.put(R.layout.scd_layout_statement_details, 104);
    layoutIndexById.put(R.layout.scd_layout_toolbar_with_swipe_to_refresh, 105);
    layoutIndexById.put(R.layout.scd_layout_user_cards, 106);
    layoutIndexById.put(R.layout.scd_layout_user_tab_clickable_item, 107);
    layoutIndexById.put(R.layout.scd_layout_user_tab_header_item, 108);
    layoutIndexById.put(R.layout.scd_layout_widget_bottom_action_item, 109);
    layoutIndexById.put(R.layout.scd_tpmw_fragment_service, 110);
    layoutIndexById.put(R.layout.scd_tpmw_fragment_settings, 111);
    // Last entry and highest index, 112. A further layout would take 113 and need a case in
    // createBindingGroupThree. The capacity given to the SparseIntArray would then no longer match
    // the entry count.
    layoutIndexById.put(R.layout.scd_tpmw_fragment_user, 112);
  }
}
