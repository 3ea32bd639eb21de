/*
 * Runs the PIN mailer request flow for one card. On create it places an address fragment and a
 * card-type fragment into the two card views, shows the request form and asks a presenter to load
 * PIN mailer info for the card ID from the "config" extra. The presenter's callbacks switch the
 * shared layout between the request form, an already-requested screen and a success screen, noting
 * which one is shown in the state field. The confirm button blocks up navigation and submits the
 * request. Errors and invalid codes open another activity with request code 1, and its result
 * reloads the info, finishes this activity or goes to the superclass.
 */
package com.albedor.scd.app.presentation.selfservices.pin.pinmailer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.google.auto.value.AutoValue;
import com.google.common.base.Preconditions;
import com.albedor.scd.app.binding.ProgressConfirmLayoutBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.base.BaseBindingActivity;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.selfservices.AddressWidgetFragment;
import com.albedor.scd.app.presentation.selfservices.CardTypeWidgetFragment;
import com.albedor.scd.app.presentation.selfservices.infoscreens.ScdSelfServiceInfoActivity;
import com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState;
import com.albedor.scd.app.presentation.selfservices.infoscreens.model.CardInfoModel;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.PinMailerPresenter;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.PinMailerView;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.factory.PinMailerPresenterFactory;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model.PinMailerViewModel;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.swisscard.prod.R;

/**
 * Displays confirmation and address update screens before doing actual PIN Mailer request.
 */
public class ScdPinMailerRequestActivity
        extends BaseBindingActivity<ProgressConfirmLayoutBinding>
        implements PinMailerView {

    /**
     * Used only when the close button is tapped on the success screen, to count a successful
     * request.
     */
    private final RatingManager appRating = ServiceLocator.getRatingPrompt();
    private AddressWidgetFragment formFragment;
    private CardTypeWidgetFragment cardFragment;
    private PinMailerPresenter presenter;
    /**
     * Each presenter callback that draws a screen sets this to match it; INITIAL until then.
     */
    private ScdPinMailerRequestActivity.RequestState state = ScdPinMailerRequestActivity.RequestState.INITIAL;

    /**
     * The Config is Parcelable and stored under the key "config", which getConfig reads back;
     * starting the activity without it makes getConfig throw.
     */
    public static Intent createIntent(Context context, Config config) {
        return new Intent(context, ScdPinMailerRequestActivity.class).putExtra("config", config);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment fields are assigned here, before the presenter is created, so bindInfo and
        // showPinMailerConfirmation can reach them once callbacks arrive.
        addFormFragment();
        addCardFragment();

        showRequestForm();
        setupToolbar(getBinding().toolbar);

        // The view is attached before the load call so the presenter's first callback has a view
        // to draw on.
        presenter = PinMailerPresenterFactory.createPresenter();
        presenter.attach(this);
        presenter.loadPinMailerInfo(getConfig().getCardId());
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and clears the field before the activity is torn down.
        releasePresenter();
        super.onDestroy();
    }


    /**
     * Hides both buttons and the description. The confirm button is shown again only by
     * showRequestButton, once the info has loaded.
     */
    private void showRequestForm() {
        getBinding().secondCardView.setVisibility(View.VISIBLE);
        getBinding().cardView.setVisibility(View.VISIBLE);
        getBinding().appBarLayout.setVisibility(View.VISIBLE);
        getBinding().contentFrame.setVisibility(View.GONE);
        getBinding().subtitleText.setText(R.string.scd_pinMailer_requestPIN_titleLabel_text);
        getBinding().descriptionText.setVisibility(View.GONE);
        getBinding().descriptionText.setText(R.string.scd_pinMailer_pinRequested_descriptionLabel_text);
        getBinding().titleText.setVisibility(View.GONE);
        getBinding().progressButton.setVisibility(View.GONE);
        getBinding().confirmProgressButton.setVisibility(View.GONE);
    }

    /**
     * trackScreenView is true only from showPinMailerSuccess, so closing from the
     * already-requested screen records no success.
     */
    private void showCloseButton(boolean trackScreenView) {
        getBinding().confirmProgressButton.setVisibility(View.GONE);
        getBinding().progressButton.setVisibility(View.VISIBLE);
        // Resets the button out of any loading state before it becomes the close action.
        getBinding().progressButton.stopLoading();
        getBinding().progressButton.setText(R.string.scd_pinMailer_pinRequested_closeButton_text);
        getBinding().progressButton.setOnClickListener(view -> onCloseClick(trackScreenView, view));
    }

    private void releasePresenter() {
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }

    @Override
    public void showPinMailerInfo(PinMailerViewModel pinMailerInfo) {
        // Also reached after an error screen returns RESULT_OK or 100, so it rebuilds the whole
        // form rather than assuming the first layout.
        state = ScdPinMailerRequestActivity.RequestState.INITIAL;
        showRequestForm();
        getBinding().iconImage.setImageResource(R.drawable.scd_ic_img_pin_mailer);
        bindInfo(pinMailerInfo.getPersonInfo(), pinMailerInfo.getMailingInfo());
        showRequestButton();
    }

    @Override
    public void showPinMailerConfirmation(SelfServiceUtil.PersonInfo person, SelfServiceUtil.MailingInfo address) {
        // Keeps both card views but hides the address details, and removes the request button in
        // favour of a close button.
        state = ScdPinMailerRequestActivity.RequestState.ALREADY_REQUESTED;
        bindInfo(person, address);

        // INVISIBLE hides the app bar but keeps its space, so the content below does not shift.
        getBinding().appBarLayout.setVisibility(View.INVISIBLE);
        getBinding().contentFrame.setVisibility(View.GONE);
        getBinding().iconImage.setImageResource(R.drawable.scd_ic_img_pin_mailer_error);
        getBinding().subtitleText.setText(R.string.scd_pinMailer_pinAlreadyRequested_titleLabel_text);
        getBinding().descriptionText.setVisibility(View.VISIBLE);
        getBinding().descriptionText.setText(R.string.scd_pinMailer_pinRequested_descriptionLabel_text);
        getBinding().titleText.setVisibility(View.GONE);
        getBinding().secondCardView.setVisibility(View.VISIBLE);
        getBinding().cardView.setVisibility(View.VISIBLE);
        formFragment.hideAddressDetails();
        showCloseButton(false);
    }

    @Override
    public void showPinMailerSuccess() {
        state = ScdPinMailerRequestActivity.RequestState.SUCCESS;
        // Unlike the already-requested screen, both card views are hidden here.
        getBinding().confirmProgressButton.setVisibility(View.GONE);
        getBinding().appBarLayout.setVisibility(View.INVISIBLE);
        getBinding().contentFrame.setVisibility(View.GONE);
        getBinding().iconImage.setImageResource(R.drawable.scd_ic_img_pin_mailer_ok);
        getBinding().subtitleText.setText(R.string.scd_pinMailer_pinRequested_titleLabel_text);
        getBinding().descriptionText.setText(R.string.scd_pinMailer_pinRequested_descriptionLabel_text);
        getBinding().descriptionText.setVisibility(View.VISIBLE);
        getBinding().titleText.setVisibility(View.GONE);
        getBinding().secondCardView.setVisibility(View.GONE);
        getBinding().cardView.setVisibility(View.GONE);
        showCloseButton(true);
    }

    @Override
    public void showError(ErrorState errorState) {
        // Request code 1 is the one onActivityResult handles.
        startActivityForResult(ScdErrorActivity.createIntent(this, errorState, R.drawable.scd_ic_img_pin_mailer_error), 1);
    }

    @Override
    public void showLoading() {
        // The frame is set back to GONE by showRequestForm and by the result screens, not by
        // hideLoading.
        getBinding().contentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Re-enables the up navigation that onRequestClick turned off.
        setBackPressEnabled(true);
    }

    private void bindInfo(SelfServiceUtil.PersonInfo person, SelfServiceUtil.MailingInfo address) {
        // The card name and description come from the Config, not from the presenter's data. The
        // flag decides whether the address fragment allows changing the address.
        cardFragment.showNameAndDescription(getConfig().getCardName(), getConfig().getCardDescription());
        formFragment.showAddress(person, address, getConfig().isAllowedToChangeAddress());
    }

    private void setupToolbar(Toolbar toolbar) {
        // The title is set before setSupportActionBar so it is already there when the toolbar
        // becomes the action bar.
        toolbar.setTitle(getConfig().getCardName());
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    private void showRequestButton() {
        getBinding().progressButton.setVisibility(View.GONE);
        getBinding().confirmProgressButton.setVisibility(View.VISIBLE);
        // showButton brings the button back from the progress state that onRequestClick left it
        // in.
        getBinding().confirmProgressButton.showButton();
        getBinding().confirmProgressButton.setOnClickListener(this::onRequestClick);
    }

    private void addFormFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        formFragment = new AddressWidgetFragment();
        // The address fragment goes into cardView; addCardFragment puts the card-type fragment
        // into secondCardView.
        fragmentTransaction.replace(getBinding().cardView.getId(),
                formFragment);
        fragmentTransaction.commit();
    }

    private void addCardFragment() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        cardFragment = new CardTypeWidgetFragment();
        fragmentTransaction.replace(getBinding().secondCardView.getId(),
                cardFragment);
        fragmentTransaction.commit();
    }

    private void onRequestClick(View v) {
        // Navigation stays disabled while the submission runs, so onSupportNavigateUp does not finish the activity
        // until hideLoading.
        setBackPressEnabled(false);
        // Keeps showing progress until a callback replaces the button.
        getBinding().confirmProgressButton.showProgress();

        presenter.submitPinMailerCode(getConfig().getCardId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only code 1 is handled, and it comes from showError and showInvalidCodeError. Results
        // for any other code are dropped without reaching the superclass.
        if (requestCode == 1) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                // 100 reloads the PIN mailer info as well
                case 100:
                    presenter.loadPinMailerInfo(getConfig().getCardId());
                    break;
                // Cancelling the error or info screen ends the whole flow.
                case Activity.RESULT_CANCELED:
                    finish();
                    break;
                default:
                    // Any other result code for request 1 is passed on to the base class.
                    super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void onCloseClick(boolean trackScreenView, View v) {
        if (trackScreenView) {
            // Records a success only for the path that came from the success screen.
            appRating.recordSuccess();
        }
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_pin_mail;
    }

    private ScdPinMailerRequestActivity.Config getConfig() {
        // The extra is read again from the intent on every call rather than cached. A missing
        // extra throws a NullPointerException whose message names the key.
        Config extra = getIntent().getParcelableExtra("config");
        Preconditions.checkNotNull(extra, "Config in pin mailer request activity for key %s not found.", "config");
        return extra;
    }

    @Override
    public void showInvalidCodeError() {
        Config config = getConfig();
        // The model uses the card name and description from the Config, with the card-type title
        // resource.
        final CardInfoModel model = new CardInfoModel(
                config.getCardName(),
                config.getCardDescription(),
                R.string.scd_selfService_cardTypeView_titleLabel_text);
        startActivityForResult(ScdSelfServiceInfoActivity
                .createIntent(this, new SelfServiceInfoState
                        .PinMailerUnavailable(R.string.scd_addressServiceUnavailableScreen_description_text, model)),
                1);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // While a submission is running the up press is swallowed. Returning true marks the event
        // as handled in both cases.
        if (isBackPressEnabled()) {
            finish();
        }

        return true;
    }

    /**
     * The three screens the activity can show, in the order set by the presenter callbacks.
     */
    public enum RequestState {
        INITIAL,
        SUCCESS,
        ALREADY_REQUESTED
    }

    @AutoValue
    public abstract static class Config implements Parcelable {
        public static Builder builder() {
            return new $AutoValue_ScdPinMailerRequestActivity_Config.Builder();
        }

        public abstract String getCardId();

        public abstract String getCardName();

        public abstract String getCardDescription();

        public abstract boolean isAllowedToChangeAddress();

        @AutoValue.Builder
        public abstract static class Builder {
            public abstract Builder setCardId(String cardId);

            public abstract Builder setCardName(String cardName);

            public abstract Builder setCardDescription(String cardDescription);

            public abstract Builder setAllowedToChangeAddress(boolean allowedToChangeAddress);

            public abstract Config build();
        }
    }
}
