package com.albedor.scd.app.presentation.eventcenter.declinedauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Optional;
import com.albedor.scd.app.binding.ResolutionBinding;
import com.albedor.scd.app.core.base.BaseBindingFragment;
import com.albedor.scd.app.core.util.CardTextFormatter;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.account.CardholderUtils;
import com.albedor.scd.app.model.DeclineReason;
import com.albedor.scd.app.model.ScdEventType;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthActionListener;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthBaseInfoModel;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthCardWidgetModel;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.DeclinedAuthTextModel;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionAction;
import com.albedor.scd.app.presentation.eventcenter.declinedauth2.ResolutionActionWidgetModel;
import com.albedor.scd.app.presentation.eventcenter.mapping.DeclinedAuthEventMapper;
import com.albedor.scd.app.presentation.eventcenter.mapping.DeclinedAuthTextsKt;
import com.albedor.scd.app.presentation.selfservices.ScdCardWidgetModel;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.ScdShowPinActivity;
import com.albedor.scd.app.presentation.selfservices.pin.showpin.view.model.ShowPinConfig;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.card.app.presentation.card.CardPresenter;
import com.albedor.tpmw.card.app.presentation.card.CardView2;
import com.albedor.tpmw.card.app.presentation.card.factory.CardPresenterFactory;
import com.albedor.tpmw.core.app.presentation.util.DateAndTimeFormatter;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.presenter.BasePresenter;
import com.albedor.tpmw.mws.v2.transactions.GetTransactionsRequestV2;
import com.swisscard.prod.R;

import kotlin.text.StringsKt;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows one declined authorization: the decline reason, an optional resolution action and, when
 * the card loads, the card details. Every outcome of the card load ends in binding the reason
 * widget.
 */
public final class DeclinedAuthDetailsFragment extends BaseBindingFragment<ResolutionBinding> implements CardView2 {

  /**
   * Creation goes through this factory; the event and card reference are set straight on fields,
   * not passed as fragment arguments.
   */
  public static final DeclinedAuthDetailsFragmentFactory companion = new DeclinedAuthDetailsFragmentFactory();
  private TextValue cardReference;
  /**
   * Set only in showCard when the reason is CARD_NOT_EFFECTIVE; otherwise it stays null and is
   * passed on as null to the resolution text and card widget.
   */
  private String effectiveCardId;
  private ScdEventType.DeclinedAuthorization declinedAuthEvent;
  private CardPresenter cardSubscription;
  private final Logger logger = LoggerFactory.getLogger(DeclinedAuthDetailsFragment.class);
  /**
   * Card-derived values start empty or false, so the show-PIN action still gets a config if the
   * card never loads.
   */
  private String maskedPan = "";
  private String cardHolderLabel = "";
  private boolean showPinAllowed;

  public static final class DeclinedAuthDetailsFragmentFactory {

    private DeclinedAuthDetailsFragmentFactory() {}

    /**
     * declinedAuthEvent must not be null, since every bind path dereferences it. A null or blank
     * cardReference means no card is loaded.
     */
    public final DeclinedAuthDetailsFragment create(TextValue cardReference, ScdEventType.DeclinedAuthorization declinedAuthEvent) {
      DeclinedAuthDetailsFragment fragment = new DeclinedAuthDetailsFragment();
      fragment.cardReference = cardReference;
      fragment.declinedAuthEvent = declinedAuthEvent;
      return fragment;
    }
  }

  /**
   * Does nothing once the fragment is no longer attached to an activity.
   */
  private final void onBackClicked(View view) {
    Activity activity = getActivity();
    if (activity == null) return;
    activity.finish();
  }

  private final void bindDetailsWidget(Context context) {
    ScdEventType.DeclinedAuthorization eventForTitle = declinedAuthEvent;
    String title = DeclinedAuthTextsKt.getShortDescription(eventForTitle.getSpecification(), context);
    ScdEventType.DeclinedAuthorization eventForDescription = declinedAuthEvent;
    String description = DeclinedAuthTextsKt.getLongDescription(eventForDescription.getSpecification(), context);
    DeclinedAuthTextModel textModel = new DeclinedAuthTextModel(title, description);
    DeclinedAuthReasonFragmentProvider reasonProvider = new DeclinedAuthReasonFragmentProvider(textModel);
    ResolutionBinding binding = getBinding();
    addFragmentOrDefer(binding.declineReasonWidgetHolder, reasonProvider);
  }

  private final void bindResolutionWidget(Context context) {
    ScdEventType.DeclinedAuthorization event = declinedAuthEvent;

    String resolutionActionDescription = DeclinedAuthTextsKt.getResolutionDescription(event.getSpecification(), context, effectiveCardId);
    ScdEventType.DeclinedAuthorization eventForButton = declinedAuthEvent;

    String resolutionActionButtonText = DeclinedAuthTextsKt.getResolutionButtonTitle(eventForButton.getSpecification(), context);
    ScdEventType.DeclinedAuthorization eventForAction = declinedAuthEvent;

    ResolutionAction resolutionAction = DeclinedAuthTextsKt.getResolutionAction(eventForAction.getSpecification());

    ResolutionActionWidgetModel model = new ResolutionActionWidgetModel(resolutionActionDescription, resolutionActionButtonText, resolutionAction);

    // Taps in the resolution widget call back into executeResolution on this fragment.
    final DeclinedAuthActionListener listener = this::executeResolution;
    ResolutionActionFragmentProvider provider = new ResolutionActionFragmentProvider(model, listener);
    ResolutionBinding binding = getBinding();
    addFragmentOrDefer(binding.resolutionActionWidgetHolder, provider);
  }

  /**
   * Only SHOW_PIN leads anywhere; a null action is logged, and any other action is ignored.
   */
  private final void executeResolution(ResolutionAction action) {
    if (action == null) {
      this.logger.debug("Button has no action attached.");
      return;
    }

    switch (action) {
      case SHOW_PIN:
        Context context = getContext();
        TextValue cardReference = this.cardReference;
        String cardId = cardReference == null ? null : cardReference.getValue();
        // A missing card reference is passed on as an empty card id rather than null.
        if (cardId == null) cardId = "";
        ShowPinConfig config = new ShowPinConfig(cardId, maskedPan, cardHolderLabel, showPinAllowed);
        Intent intent = ScdShowPinActivity.launcher.createIntent(context, config);
        startActivity(intent);
        return;
    }
  }

  /**
   * Used when the card is not found, fails to load, or has no usable reference.
   */
  private final void showDeclinedWidgets() {
    // Without card details only the decline reason and, if available, the resolution action are shown
    ResolutionBinding binding = getBinding();
    binding.cardDetailsWidgetHolder.setVisibility(View.GONE);
    // Each bind step is skipped silently while the fragment has no context.
    Context context1 = getContext();
    if (context1 != null) {
      bindDetailsWidget(context1);
    }
    ScdEventType.DeclinedAuthorization event = declinedAuthEvent;
    // On this path the resolution widget appears only when the reason's isEffective() is true.
    if (event.getSpecification().isEffective()) {
      Context context2 = getContext();
      if (context2 != null) {
        bindResolutionWidget(context2);
      }
    }
  }

  @Override
  public void showCardNotFound() {
    logger.debug("Card not found.");
    showDeclinedWidgets();
  }

  @Override
  public void onDestroy() {
    // Detaches the card presenter before delegating to super; clearing the field keeps a second
    // call from detaching it again.
    BasePresenter presenter = cardSubscription;
    if (presenter != null) {
      presenter.detach();
    }
    cardSubscription = null;

    super.onDestroy();
  }

  @Override
  public void showError(CoreException exception) {
    logger.error("Error loading card.", exception);
    showDeclinedWidgets();
  }

  @Override
  public void showCard(CardViewModel cardViewModel) {
    // A null view model yields an empty masked PAN, a label built from null parts and, for
    // CARD_NOT_EFFECTIVE, a date formatted from null.
    this.maskedPan = cardViewModel == null ? null : cardViewModel.getDisplayName();
    if (this.maskedPan == null) this.maskedPan = "";

    Optional<String> panSuffix = cardViewModel == null ? null : cardViewModel.getTpmwCard().getPanSuffix();
    Optional<String> cardHolderName = cardViewModel == null ? null : cardViewModel.getTpmwCard().getCardHolderName();
    this.cardHolderLabel =
            CardTextFormatter.maskedCardLabel(
              panSuffix == null ? null : panSuffix.orNull(),
              cardHolderName == null ? null : cardHolderName.orNull());

    this.showPinAllowed = CardholderUtils.isShowPinAllowed(cardViewModel);

    ScdEventType.DeclinedAuthorization event = declinedAuthEvent;

    // Must run before bindResolutionWidget below, which reads effectiveCardId for its description
    // text.
    if (event.getSpecification() == DeclineReason.CARD_NOT_EFFECTIVE) {
      this.effectiveCardId = DateUtils2.formatExpiry(cardViewModel == null ? null : cardViewModel.getTitle());
    }

    DateAndTimeFormatter formatter = DeclinedAuthEventMapper.createTimeFormatter(requireContext());

    ScdEventType.DeclinedAuthorization eventForMerchant = declinedAuthEvent;
    GetTransactionsRequestV2.ResponseBody.Merchant merchant = eventForMerchant.getMerchant();
    String merchantName = merchant == null ? null : merchant.name;
    // A missing merchant name and a missing or unformatted timestamp become empty strings.
    if (merchantName == null) merchantName = "";

    ScdEventType.DeclinedAuthorization eventForAmount = declinedAuthEvent;
    String amountAndCurrency = DeclinedAuthTextsKt.formatAmountAndCurrency(eventForAmount);
    String timestamp = null;
    if (formatter != null) {
      ScdEventType.DeclinedAuthorization eventForTimestamp = declinedAuthEvent;
      timestamp = formatter.format(eventForTimestamp.getTimestamp());
    }
    if (timestamp == null) timestamp = "";

    DeclinedAuthBaseInfoModel baseInfo = new DeclinedAuthBaseInfoModel(merchantName, amountAndCurrency, timestamp, "", 8);
    String maskedPan = this.maskedPan;
    String cardHolderLabel = this.cardHolderLabel;
    String effectiveCardId = this.effectiveCardId;

    ScdCardWidgetModel model = new ScdCardWidgetModel(maskedPan, cardHolderLabel, effectiveCardId, false);

    DeclinedAuthCardWidgetModel cardWidget = new DeclinedAuthCardWidgetModel(baseInfo, model);
    DeclinedAuthFragmentProvider provider = new DeclinedAuthFragmentProvider(cardWidget);

    ResolutionBinding binding = getBinding();
    addFragmentOrDefer(binding.cardDetailsWidgetHolder, provider);

    Context widgetBindContext1 = getContext();
    // On this path the resolution widget is bound for every decline reason, with no isEffective()
    // check.
    if (widgetBindContext1 != null)
      bindResolutionWidget(widgetBindContext1);

    Context widgetBindContext2 = getContext();
    if (widgetBindContext2 != null)
      bindDetailsWidget(widgetBindContext2);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ResolutionBinding binding = getBinding();
    binding.mainButton.setOnClickListener(v -> DeclinedAuthDetailsFragment.this.onBackClicked(v));
    // The system recreates the fragment without its event; the activity loads the event again and
    // replaces this fragment.
    if (declinedAuthEvent == null) return;
    TextValue cardReference = this.cardReference;
    // The card can only be loaded when a non-blank card reference is available
    if (cardReference == null || ((cardReference != null ? cardReference.getValue() : null) == null || StringsKt.isBlank(cardReference.getValue()))) {
      showDeclinedWidgets();
      return;
    }

    cardSubscription = CardPresenterFactory.createCardPresenter(cardReference);
    // The view is attached before loadCard, so the load result can reach this fragment through the
    // CardView callbacks.
    if (cardSubscription != null) {
      cardSubscription.attach(this);
    }

    if (cardSubscription != null) {
      cardSubscription.loadCard();
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.scd_fragment_declined_auth_details;
  }
}
