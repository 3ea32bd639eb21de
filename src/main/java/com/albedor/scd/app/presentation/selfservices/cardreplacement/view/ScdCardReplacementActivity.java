/*
 * Runs the card replacement flow as the view that CardReplacementPresenter drives. onCreate adds
 * the address and card-type fragments, attaches the presenter and asks it to load data for the
 * card id. The presenter then answers through showInfo, showResult, showNotEligible, showError or
 * showSubmitSuccess. The state field moves from INITIAL to CONFIRM when Continue is tapped, and
 * then to SUCCESS after a submit; ALREADY_REQUESTED is set by showResult. Back in CONFIRM returns
 * to the form, and back is ignored while a submission is pending. The Config is read again from
 * the launching Intent each time it is needed.
 */
package com.albedor.scd.app.presentation.selfservices.cardreplacement.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.ConfirmPaymentBaseBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.selfservices.AddressWidgetFragment;
import com.albedor.scd.app.presentation.selfservices.CardTypeWidgetFragment;
import com.albedor.scd.app.presentation.selfservices.infoscreens.ScdSelfServiceInfoActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.CardInfoModel;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.CardReplacementPresenter;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.CardReplacementView;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.factory.CardReplacementFactory;
import com.albedor.scd.app.presentation.selfservices.cardreplacement.model.CardReplacementViewModel;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.swisscard.prod.R;

public final class ScdCardReplacementActivity extends
    BaseBindingActivity<ConfirmPaymentBaseBinding> implements CardReplacementView {

  /**
   * Used only in onDoneClicked, to record a successful request.
   */
  private final RatingManager appRatingManager = ServiceLocator.getRatingPrompt();
  private CardReplacementViewModel replacementData;
  private CardReplacementPresenter presenter;
  private AddressWidgetFragment formFragment;
  private CardTypeWidgetFragment cardTypeFragment;

  /**
   * Back handling depends only on whether this is CONFIRM; the other values only record which
   * screen is shown.
   */
  private State state = State.INITIAL;

  private void onContinueClicked(View v) {
    showConfirmation();
  }

  private void onSubmitClicked(View v) {
    // Back stays blocked until the presenter calls hideLoading, so the user cannot leave or go
    // back to the form while the request is running.
    setBackPressEnabled(false);

    getBinding().confirmButton.showProgress();
    presenter.submitReplacement(getConfig().getCardId());
  }

  /**
   * The fragment is kept in a field because populateInfo, showConfirmation, returnToForm and
   * showResult call it directly. The transaction's replace means that re-running this swaps out
   * any earlier fragment in the holder.
   */
  private void setupFormFragment() {
    FragmentTransaction addressFormTransaction = getSupportFragmentManager().beginTransaction();

    formFragment = new AddressWidgetFragment();
    addressFormTransaction.replace(getBinding().addressHolder.getId(), formFragment);
    addressFormTransaction.commit();
  }

  private void setupInfoFragment() {
    FragmentTransaction cardInfoTransaction = getSupportFragmentManager().beginTransaction();

    cardTypeFragment = new CardTypeWidgetFragment();
    cardInfoTransaction.replace(getBinding().cardTypeHolder.getId(), cardTypeFragment);
    cardInfoTransaction.commit();
  }

  /**
   * The flag travels to onDoneClicked. showSubmitSuccess passes true, so the rating success is
   * recorded; showResult passes false.
   */
  private void showRequestedState(boolean showAppRatingPrompt) {
    getBinding().confirmButton.setVisibility(View.GONE);
    getBinding().mainActionButton.setVisibility(View.VISIBLE);
    getBinding().mainActionButton.stopLoading();
    // mainActionButton is shared by Continue and Close, so its text and listener are replaced here
    // each time.
    getBinding().mainActionButton.setText(R.string.scd_cardReplacement_cardRequested_closeButton_text);
    getBinding().mainActionButton.setOnClickListener(
        v -> {
          onDoneClicked(showAppRatingPrompt, v);
        });
  }

  /**
   * Resets the state and hides both buttons. Callers then show the button they need, as showInfo
   * and returnToForm do with showContinueButton.
   */
  private void showInitialState() {
    state = State.INITIAL;
    getBinding().cardTypeHolder.setVisibility(View.VISIBLE);
    getBinding().addressHolder.setVisibility(View.VISIBLE);
    getBinding().appBarLayout.setVisibility(View.VISIBLE);
    getBinding().loadingIndicatorLayout.setVisibility(View.GONE);
    getBinding().titleView.setText(R.string.scd_cardReplacementInfoScreen_titleLabel_text);
    getBinding().topDescriptionView.setVisibility(View.VISIBLE);
    getBinding().topDescriptionView.setText(R.string.scd_cardReplacement_deliverByPost_descriptionLabel_text);
    getBinding().descriptionView.setVisibility(View.GONE);
    getBinding().mainActionButton.setVisibility(View.GONE);
    getBinding().confirmButton.setVisibility(View.GONE);
  }

  /**
   * Continue and Submit are two separate buttons, so exactly one of them is made visible.
   */
  private void showContinueButton() {
    getBinding().confirmButton.setVisibility(View.GONE);
    getBinding().mainActionButton.setVisibility(View.VISIBLE);
    getBinding().mainActionButton.stopLoading();
    getBinding().mainActionButton.setText(R.string.scd_generalAction_continueButton_title);
    getBinding().mainActionButton.setOnClickListener(
        v -> {
          onContinueClicked(v);
        });
  }

  private void showSubmitButton() {
    getBinding().mainActionButton.setVisibility(View.GONE);
    getBinding().confirmButton.setVisibility(View.VISIBLE);
    getBinding().confirmButton.showButton();
    getBinding().confirmButton.setOnClickListener(
        v -> {
          onSubmitClicked(v);
        });
  }

  private void setupToolbar(Toolbar toolbar) {
    toolbar.setTitle(getConfig().getCardName());
    setSupportActionBar(toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * The fragment fields must already be set, which holds once onCreate's setup calls have run. The
   * address can only be edited when the Config allows it.
   */
  private void populateInfo(
      SelfServiceUtil.PersonInfo personInfo, SelfServiceUtil.MailingInfo mailingInfo) {
    cardTypeFragment.showNameAndDescription(
        getConfig().getCardName(), getConfig().getCardDescription());
    formFragment.showAddress(personInfo, mailingInfo, getConfig().isAllowedToChangeAddress());
  }

  /**
   * Relies on replacementData from showInfo. This is always set, because the Continue button that
   * leads here is only shown by showInfo and returnToForm.
   */
  private void showConfirmation() {
    state = State.CONFIRM;

    getBinding().cardTypeHolder.setVisibility(View.VISIBLE);
    getBinding().iconView.setImageResource(R.drawable.scd_ic_img_replace_card_fee);

    if (replacementData.isDeliveryFree()) {
      getBinding().titleView.setText(
          R.string.scd_cardReplacementConfirmationScreen_freeOfChargeTitleLabel_text);
    } else {
      getBinding().titleView.setText(R.string.scd_cardReplacementConfirmationScreen_titleLabel_text);
    }

    formFragment.hideAddressDetails();

    getBinding().topDescriptionView.setVisibility(View.VISIBLE);
    getBinding().topDescriptionView.setText(R.string.scd_cardReplacement_deliverByPost_descriptionLabel_text);
    // The amount is placed before the localized text with a single space. For example, if
    // currencyAmount() returns "20.00 CHF", the line reads "20.00 CHF " followed by the
    // description.
    getBinding().descriptionView.setText(
        String.format(
            "%s %s",
            replacementData.currencyAmount(),
            getText(R.string.scd_cardReplacementConfirmationScreen_description_text)));
    getBinding().descriptionView.setVisibility(View.VISIBLE);

    showSubmitButton();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.scd_activity_card_replacement;
  }

  public static Intent createIntent(Context context, Config config) {
    return new Intent(context, ScdCardReplacementActivity.class).putExtra(CONFIG_KEY, config);
  }

  /**
   * Throws a NullPointerException with the key in its message if the activity was started without
   * a Config, for example not through createIntent.
   */
  private Config getConfig() {
    Config config = getIntent().getParcelableExtra(CONFIG_KEY);
    Preconditions.checkNotNull(config, "Config in card replacement activity for key %s not found.",
        CONFIG_KEY);
    return config;
  }

  /**
   * Rebuilds the form that showInfo shows, but reuses the data already in the fragments instead of
   * loading it again.
   */
  private void returnToForm() {
    showInitialState();

    getBinding().iconView.setImageResource(R.drawable.scd_ic_img_replace_card_verify_address);
    // Applies the Config's address permission to the form's actions again.
    formFragment.setActionVisibility(getConfig().isAllowedToChangeAddress());

    showContinueButton();

  }

  private void onDoneClicked(boolean showAppRatingPrompt, View v) {
    if (showAppRatingPrompt) {
      appRatingManager.recordSuccess();
    }
    finish();
  }

  /**
   * The error screen's result comes back to onActivityResult under the shared request code, where
   * it can trigger a reload.
   */
  @Override
  public void showError(ErrorState errorState) {
    startActivityForResult(ScdErrorActivity.createIntent(this, errorState,
        R.drawable.scd_ic_img_replace_card_error), REQUEST_LOAD_CARD_FORM_DATA);
  }

  /**
   * Stores the view model for later use by showConfirmation when Continue is tapped.
   */
  @Override
  public void showInfo(CardReplacementViewModel cardReplacementViewModel) {
    this.replacementData = cardReplacementViewModel;
    showInitialState();

    getBinding().iconView.setImageResource(R.drawable.scd_ic_img_replace_card_verify_address);
    populateInfo(cardReplacementViewModel.personInfo(), cardReplacementViewModel.mailingInfo());

    showContinueButton();
  }

  /**
   * Only shows the indicator. hideLoading does not hide it; showInitialState, showSubmitSuccess
   * and showResult do.
   */
  @Override
  public void showLoading() {
    getBinding().loadingIndicatorLayout.setVisibility(View.VISIBLE);
  }

  /**
   * Routes the up arrow through onBackPressed, so it follows the same state rules and is ignored
   * while a submit is pending.
   */
  @Override
  public boolean onSupportNavigateUp() {
    onBackPressed();
    return true;
  }

  /**
   * Only re-enables back press, which undoes the lock set in onSubmitClicked.
   */
  @Override
  public void hideLoading() {
    setBackPressEnabled(true);
  }

  @Override
  public void showSubmitSuccess() {
    state = State.SUCCESS;
    // INVISIBLE is used instead of GONE so the app bar keeps its layout space while the success
    // content is shown.
    getBinding().appBarLayout.setVisibility(View.INVISIBLE);
    getBinding().loadingIndicatorLayout.setVisibility(View.GONE);
    getBinding().iconView.setImageResource(R.drawable.scd_ic_img_replace_card_ok);
    getBinding().titleView.setText(R.string.scd_cardReplacement_cardRequested_titleLabel_text);
    getBinding().topDescriptionView.setText(R.string.scd_cardReplacement_cardRequested_description_text);
    getBinding().topDescriptionView.setVisibility(View.VISIBLE);
    getBinding().descriptionView.setVisibility(View.GONE);

    getBinding().addressHolder.setVisibility(View.GONE);
    getBinding().cardTypeHolder.setVisibility(View.GONE);
    getBinding().confirmButton.setVisibility(View.GONE);

    showRequestedState(true);
  }

  /**
   * Shows an info screen with the card name and description instead of the form. Its result comes
   * back to onActivityResult.
   */
  @Override
  public void showNotEligible() {
    final Config config = getConfig();

    CardInfoModel cardInfoModel =
        new CardInfoModel(
            config.getCardName(),
            config.getCardDescription(),
            R.string.scd_selfService_cardTypeView_titleLabel_text);

    startActivityForResult(ScdSelfServiceInfoActivity.createIntent(this,
        new SelfServiceInfoState.CardReplacementUnavailable(R.string.scd_addressServiceUnavailableScreen_description_text, cardInfoModel)), REQUEST_LOAD_CARD_FORM_DATA);

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_LOAD_CARD_FORM_DATA:
        // For the error or info screen's request, RESULT_OK or result code 100 reloads the card
        // data. RESULT_CANCELED closes this screen. Other codes are passed to the superclass.
        // Results for any other request code are dropped.
        if (resultCode == Activity.RESULT_OK || resultCode == 100) {
          presenter.loadCardInfo(getConfig().getCardId());
        } else if (resultCode == Activity.RESULT_CANCELED) {
          finish();
        } else {
          super.onActivityResult(requestCode, resultCode, data);
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void onBackPressed() {
    // While a submission is in progress, back does nothing.
    if (!isBackPressEnabled()) {
      return;
    }

    switch (state) {
      // From the confirmation step, back returns to the editable form instead of leaving the
      // screen.
      case CONFIRM:
        returnToForm();
        break;
      default:
        super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The fragments and the initial layout are set up before the presenter loads data, because its
    // callbacks use them. attach must come before loadCardInfo so those callbacks reach this view.
    setupFormFragment();
    setupInfoFragment();
    showInitialState();

    setupToolbar(getBinding().toolbar);

    presenter = CardReplacementFactory.create();
    presenter.attach(this);
    presenter.loadCardInfo(getConfig().getCardId());
  }

  @Override
  public void onDestroy() {
    // The presenter is detached and cleared, so a second call does nothing.
    if (presenter != null) {
      presenter.detach();
      presenter = null;
    }
    super.onDestroy();
  }

  /**
   * CONFIG_KEY is the extra name shared by createIntent and getConfig. The request code is shared
   * by the error screen and the not-eligible screen.
   */
  private static final String CONFIG_KEY = "config";
  private static final int REQUEST_LOAD_CARD_FORM_DATA = 1;

  /**
   * Shows that a replacement was already requested. The card and address stay visible with the
   * address details hidden, and the Close button does not record a rating success.
   */
  @Override
  public void showResult(CardReplacementViewModel cardReplacementViewModel) {
    state = State.ALREADY_REQUESTED;
    populateInfo(cardReplacementViewModel.personInfo(), cardReplacementViewModel.mailingInfo());
    getBinding().appBarLayout.setVisibility(View.INVISIBLE);
    getBinding().loadingIndicatorLayout.setVisibility(View.GONE);
    getBinding().iconView.setImageResource(R.drawable.scd_ic_img_replace_card_error);

    getBinding().titleView.setText(R.string.scd_cardReplacement_cardAlreadyRequested_text);
    getBinding().topDescriptionView.setVisibility(View.GONE);
    getBinding().descriptionView.setVisibility(View.GONE);
    getBinding().addressHolder.setVisibility(View.VISIBLE);
    getBinding().cardTypeHolder.setVisibility(View.VISIBLE);

    formFragment.hideAddressDetails();

    showRequestedState(false);
  }

  public enum State {
    INITIAL, CONFIRM, SUCCESS, ALREADY_REQUESTED
  }

  /**
   * All four values are required. The builder rejects nulls and unset values, and the built
   * instance can be parcelled for createIntent.
   */
  public abstract static class Config implements Parcelable {

    public abstract boolean isAllowedToChangeAddress();

    public abstract String getCardId();

    public abstract String getCardName();

    public abstract String getCardDescription();

    public static Builder builder() {
      return new $AutoValue_ScdCardReplacementActivity_Config.Builder();
    }

    public abstract static class Builder {

      public abstract Builder setCardDescription(String cardDescription);

      public abstract Builder setCardId(String cardId);

      public abstract Builder setCardName(String cardName);

      public abstract Builder setAllowedToChangeAddress(boolean isAllowedToChangeAddress);

      public abstract Config build();
    }

  }
}
