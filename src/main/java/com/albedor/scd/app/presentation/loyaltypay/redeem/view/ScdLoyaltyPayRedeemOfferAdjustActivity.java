/*
 * Lets the user choose how many loyalty points to redeem for an offer and shows the resulting
 * credit live. It then hands the choice on to ScdLoyaltyPayRedeemOfferSecondStepActivity. A
 * Parcelable Config, built by Config.FACTORY from the redeem-offer view model, arrives in the
 * intent under "EXTRA_CONFIG". onCreate binds the layout, creates PresenterView and the toolbar,
 * and then calls initFromIntent. initFromIntent needs the binding and the view already set: it
 * builds a PointsConverter from the exchange rate and currency, fills the header, and installs a
 * RangeInputFragment. Fragment callbacks feed the chosen value either to the credit label, while
 * the value is changing, or to openSecondStep, when it is submitted.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.albedor.scd.app.binding.ScrollToolbarBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayTextProvider;
import com.albedor.scd.app.ui.loyaltypay.redeem.PointsConverter;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.ui.loyaltypay.redeem.factory.PointsConverterFactory;
import com.albedor.tpmw.core.app.presentation.input.range.RangeInputFragment;
import com.albedor.tpmw.core.app.presentation.input.range.TpmwRangeInputConfig;
import com.albedor.tpmw.core.common.TextValue;
import com.swisscard.prod.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.math.BigDecimal;
import java.util.Arrays;

/**
 * Lets the user select the amount of loyalty points to redeem for an offer, showing the resulting credit.
 */
public final class ScdLoyaltyPayRedeemOfferAdjustActivity extends AppCompatActivity {
    public static final Launcher LAUNCHER = new Launcher(null);
    /**
     * Immutable snapshot of the offer data passed between activities; the constructor rejects null
     * in every one of its ten fields.
     */
    public static final class Config implements Parcelable {
        public static final FACTORY FACTORY = new FACTORY(null);
        private final String issuingAccountId;
        private final String loyaltyOfferId;
        /**
         * Held as the program's string value and turned back into a LoyaltyProgram by the
         * activity's getLoyaltyProgram.
         */
        private final String loyaltyProgram;
        private final String formattedLoyaltyProgram;
        private final String programNumber;
        private final String formattedBalance;
        /**
         * Passed together with currencyCode to PointsConverterFactory, which produces the
         * converter used for every points-to-money step.
         */
        private final BigDecimal exchangeRate;
        private final String currencyCode;
        private final TpmwRangeInputConfig inputConfig;
        /**
         * Same source value as the range's initial value, kept as a BigDecimal so that the first
         * credit label matches the slider's starting position.
         */
        private final BigDecimal defaultPoints;

        public static final Parcelable.Creator<Config> CREATOR = new Parcelable.Creator<Config>() {
            @Override
            public ScdLoyaltyPayRedeemOfferAdjustActivity.Config createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The read order must match writeToParcel exactly: six strings, then the
                // Serializable rate, a string, the Parcelable range config, and the Serializable
                // default points. Any reordering on one side alone gives fields the wrong values.
                return new ScdLoyaltyPayRedeemOfferAdjustActivity.Config(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (BigDecimal) parcel.readSerializable(), parcel.readString(), (TpmwRangeInputConfig) parcel.readParcelable(ScdLoyaltyPayRedeemOfferAdjustActivity.Config.class.getClassLoader()), (BigDecimal) parcel.readSerializable());
            }

            @Override
            public ScdLoyaltyPayRedeemOfferAdjustActivity.Config[] newArray(int i) {
                return new ScdLoyaltyPayRedeemOfferAdjustActivity.Config[i];
            }
        };

        public final String getCurrencyCode() {
            return this.currencyCode;
        }

        public final BigDecimal getDefaultPoints() {
            return this.defaultPoints;
        }

        public final BigDecimal getExchangeRate() {
            return this.exchangeRate;
        }

        public final String getFormattedBalance() {
            return this.formattedBalance;
        }

        public final String getFormattedLoyaltyProgram() {
            return this.formattedLoyaltyProgram;
        }

        public final TpmwRangeInputConfig getInputConfig() {
            return this.inputConfig;
        }

        public final String getIssuingAccountId() {
            return this.issuingAccountId;
        }

        public final String getLoyaltyOfferId() {
            return this.loyaltyOfferId;
        }

        public final String getLoyaltyProgram() {
            return this.loyaltyProgram;
        }

        public final String getProgramNumber() {
            return this.programNumber;
        }

        public Config(String issuingAccountId, String loyaltyOfferId, String loyaltyProgram, String formattedLoyaltyProgram, String programNumber, String formattedBalance, BigDecimal exchangeRate, String currencyCode, TpmwRangeInputConfig inputConfig, BigDecimal defaultPoints) {
            Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
            Intrinsics.checkNotNullParameter(loyaltyOfferId, "loyaltyOfferId");
            Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
            Intrinsics.checkNotNullParameter(formattedLoyaltyProgram, "formattedLoyaltyProgram");
            Intrinsics.checkNotNullParameter(programNumber, "programNumber");
            Intrinsics.checkNotNullParameter(formattedBalance, "formattedBalance");
            Intrinsics.checkNotNullParameter(exchangeRate, "exchangeRate");
            Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
            Intrinsics.checkNotNullParameter(inputConfig, "inputConfig");
            Intrinsics.checkNotNullParameter(defaultPoints, "defaultPoints");
            this.issuingAccountId = issuingAccountId;
            this.loyaltyOfferId = loyaltyOfferId;
            this.loyaltyProgram = loyaltyProgram;
            this.formattedLoyaltyProgram = formattedLoyaltyProgram;
            this.programNumber = programNumber;
            this.formattedBalance = formattedBalance;
            this.exchangeRate = exchangeRate;
            this.currencyCode = currencyCode;
            this.inputConfig = inputConfig;
            this.defaultPoints = defaultPoints;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Written in the same order that CREATOR reads. The BigDecimals go through
            // writeSerializable because Parcel has no direct BigDecimal method.
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeString(this.issuingAccountId);
            parcel.writeString(this.loyaltyOfferId);
            parcel.writeString(this.loyaltyProgram);
            parcel.writeString(this.formattedLoyaltyProgram);
            parcel.writeString(this.programNumber);
            parcel.writeString(this.formattedBalance);
            parcel.writeSerializable(this.exchangeRate);
            parcel.writeString(this.currencyCode);
            parcel.writeParcelable(this.inputConfig, i);
            parcel.writeSerializable(this.defaultPoints);
        }

        /**
         * Companion for creation of the config.
         */
        public static final class FACTORY {
            private FACTORY() {
            }

            /**
             * The range uses a step of 1.0, so the user can only pick whole points between min and
             * max. The value label is set only when LoyaltyPayTextProvider has a label for the
             * program.
             */
            private final TpmwRangeInputConfig createInputConfig(double max, double min, double initial, LoyaltyProgram loyaltyProgram) {
                TpmwRangeInputConfig.Builder initialValue = TpmwRangeInputConfig.newBuilder().setTitleResId(R.string.scd_loyaltyPay_redeemOfferAdjust_title_text).setRange(TpmwRangeInputConfig.Range.newBuilder().setMax(max).setMaxLabelResId(R.string.core_rangeInput_maximumLabel).setMin(min).setMinLabelResId(R.string.core_rangeInput_minimumLabel).setStep(1.0d).build()).setInitialValue(initial);
                Number redeemOfferAdjustLabelId = LoyaltyPayTextProvider.INSTANCE.getRedeemOfferAdjustLabelId(loyaltyProgram);
                if (redeemOfferAdjustLabelId != null) {
                    initialValue.setValueLabelResId(redeemOfferAdjustLabelId.intValue());
                }
                TpmwRangeInputConfig build = initialValue.build();
                Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
                return build;
            }

            /**
             * Gathers the account id, the offer, the overview and the redemption limits from the
             * view model. The min, max and default points are converted to double for the range
             * input; the default is also kept as a BigDecimal for the first credit label. For
             * example, a default of 1500 points starts the slider at 1500.0 and shows the credit
             * for 1500.
             */
            public final ScdLoyaltyPayRedeemOfferAdjustActivity.Config create(TextValue textValue, ScdLoyaltyPayRedeemOfferViewModel scdLoyaltyPayRedeemOfferViewModel) {
                Intrinsics.checkNotNullParameter(textValue, "issuingAccountId");
                Intrinsics.checkNotNullParameter(scdLoyaltyPayRedeemOfferViewModel, "viewModel");
                return new ScdLoyaltyPayRedeemOfferAdjustActivity.Config(textValue.value(), scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getId3().value(), scdLoyaltyPayRedeemOfferViewModel.getOverview().getLoyaltyProgram().getValue(), scdLoyaltyPayRedeemOfferViewModel.getOverview().getFormattedLoyaltyProgram(), scdLoyaltyPayRedeemOfferViewModel.getOverview().getLoyaltyMembershipNumber(), scdLoyaltyPayRedeemOfferViewModel.getOverview().getFormattedPoints(), scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getExchangeRate3(), scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getPaymentAuthorization3().getCurrencyAmount().code().getCode(), createInputConfig(scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getRedemptionDetails().getMax().getRedeemablePoints().doubleValue(), scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getRedemptionDetails().getMin().getRedeemablePoints().doubleValue(), scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getRedemptionDetails().getDefaultValue().getRedeemablePoints().doubleValue(), scdLoyaltyPayRedeemOfferViewModel.getOverview().getLoyaltyProgram()), scdLoyaltyPayRedeemOfferViewModel.getOffer().getScdLoyaltyOffer().getRedemptionDetails().getDefaultValue().getRedeemablePoints());
            }

            public FACTORY(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        /**
         * Compares all ten fields in turn and stops at the first difference.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScdLoyaltyPayRedeemOfferAdjustActivity.Config)) {
                return false;
            }
            ScdLoyaltyPayRedeemOfferAdjustActivity.Config config = (ScdLoyaltyPayRedeemOfferAdjustActivity.Config) obj;
            if (!Intrinsics.areEqual(this.issuingAccountId, config.issuingAccountId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loyaltyOfferId, config.loyaltyOfferId)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.loyaltyProgram, config.loyaltyProgram)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.formattedLoyaltyProgram, config.formattedLoyaltyProgram)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.programNumber, config.programNumber)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.formattedBalance, config.formattedBalance)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.exchangeRate, config.exchangeRate)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.currencyCode, config.currencyCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.inputConfig, config.inputConfig)) {
                return false;
            }
            return Intrinsics.areEqual(this.defaultPoints, config.defaultPoints);
        }

        public int hashCode() {
            // Combines the ten fields in declaration order with the usual multiply-by-31 scheme.
            // Equal configs produce equal hashes, because equals compares the same fields.
            return (((((((((((((((((this.issuingAccountId.hashCode() * 31) + this.loyaltyOfferId.hashCode()) * 31) + this.loyaltyProgram.hashCode()) * 31) + this.formattedLoyaltyProgram.hashCode()) * 31) + this.programNumber.hashCode()) * 31) + this.formattedBalance.hashCode()) * 31) + this.exchangeRate.hashCode()) * 31) + this.currencyCode.hashCode()) * 31) + this.inputConfig.hashCode()) * 31) + this.defaultPoints.hashCode();
        }

        public String toString() {
            return "Config(issuingAccountId=" + this.issuingAccountId + ", loyaltyOfferId=" + this.loyaltyOfferId + ", loyaltyProgram=" + this.loyaltyProgram + ", formattedLoyaltyProgram=" + this.formattedLoyaltyProgram + ", programNumber=" + this.programNumber + ", formattedBalance=" + this.formattedBalance + ", exchangeRate=" + this.exchangeRate + ", currencyCode=" + this.currencyCode + ", inputConfig=" + this.inputConfig + ", defaultPoints=" + this.defaultPoints + ')';
        }
    }

    /**
     * Handed to PointsConverter.attach as the converter's view; it holds no state of its own.
     */
    private final class PresenterView {
        public PresenterView() {
            Intrinsics.checkNotNullParameter(ScdLoyaltyPayRedeemOfferAdjustActivity.this, "this$0");
        }
    }

    /**
     * Launcher controls start of the activity.
     */
    public static final class Launcher {
        private Launcher() {}

        public final Intent createIntent(Context context, ScdLoyaltyPayRedeemOfferAdjustActivity.Config config) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(config, "config");
            Intent intent = new Intent(context, ScdLoyaltyPayRedeemOfferAdjustActivity.class);
            // Read back by initFromIntent under this same key.
            intent.putExtra("EXTRA_CONFIG", config);
            return intent;
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * With no config in the intent, records an error with the rating service and finishes without
     * installing the range fragment. Otherwise the steps run in a fixed order: store the config,
     * build and attach the converter, fill the header, and add the fragment. The header must come
     * after the converter because showProgramInfo ends in showCreditLabel, which uses it.
     */
    private final void initFromIntent() {
        Config config = (Config) getIntent().getParcelableExtra("EXTRA_CONFIG");
        if (config == null) {
            this.appRatingService.recordError();
            finish();
            return;
        }
        this.config = config;
        // A null result from the factory reaches the exception at the end of this method instead
        // of a running screen.
        PointsConverter create = PointsConverterFactory.create(config.getExchangeRate(), config.getCurrencyCode());
        this.presenter = create;
        if (create != null) {
            PointsConverter pointsConverter = create;
            PresenterView presenterView = this.presenterView;
            if (presenterView != null) {
                pointsConverter.attach(presenterView);
                showProgramInfo();
                RangeInputFragment newInstance = RangeInputFragment.newInstance(config.getInputConfig());
                // replace puts the fragment in frameLayout; its listeners are wired in
                // onAttachFragment, not here.
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, newInstance).commit();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("presenterView");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    private PointsConverter presenter;
    /**
     * Called from onDestroy, so the converter drops its reference to the view before the activity
     * goes away.
     */
    private final void releasePresenter() {
        PointsConverter pointsConverter = this.presenter;
        // Not set when the activity was started without a config and finished right away.
        if (pointsConverter != null) {
            pointsConverter.detach();
        }
    }
    private Config config;
    /**
     * Used here only to record an error when the activity starts without a config.
     */
    private final RatingManager appRatingService = ServiceLocator.getRatingPrompt();

    /**
     * Parses the stored string on every call; a string that matches no program makes valueOf
     * throw.
     */
    private final LoyaltyProgram getLoyaltyProgram() {
        Config config = this.config;
        if (config != null) {
            return LoyaltyProgram.valueOf(config.getLoyaltyProgram());
        }
        Intrinsics.throwUninitializedPropertyAccessException("config");
        throw null;
    }

    /**
     * Converts the point count to a display amount through the converter and puts it into the
     * credit label's single format argument, shown in the toolbar title view. Both the initial
     * header and every slider change update the label through this method.
     */
    private final void showCreditLabel(long points) {
        PointsConverter pointsConverter = this.presenter;
        if (pointsConverter != null) {
            String credit = pointsConverter.toDisplayAmount(points);
            ScrollToolbarBinding scrollToolbarBinding = this.viewBinding;
            if (scrollToolbarBinding != null) {
                TextView textView = scrollToolbarBinding.titleView;
                StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
                String string = getString(R.string.scd_loyaltyPay_redeemOfferAdjust_credit_label_text);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scd_loyaltyPay_redeemOfferAdjust_credit_label_text)");
                String format = String.format(string, Arrays.copyOf(new Object[]{credit}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                textView.setText(format);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("views");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Computes the money amount with the converter and keeps the points as an exact BigDecimal;
     * for example, 1200 points become BigDecimal 1200. It then starts the second step with the
     * account, the offer, the program value and these redemption properties. This activity stays
     * on the back stack.
     */
    private final void openSecondStep(long selectedPoints) {
        PointsConverter pointsConverter = this.presenter;
        if (pointsConverter != null) {
            BigDecimal amount = pointsConverter.toAmount(selectedPoints);
            Config config = this.config;
            if (config != null) {
                String issuingAccountId = config.getIssuingAccountId();
                Config config2 = this.config;
                if (config2 != null) {
                    String loyaltyOfferId = config2.getLoyaltyOfferId();
                    String value = getLoyaltyProgram().getValue();
                    BigDecimal valueOf = BigDecimal.valueOf(selectedPoints);
                    Intrinsics.checkNotNullExpressionValue(valueOf, "valueOf(selectedPoints)");
                    ScdLoyaltyPayRedemptionProperties scdLoyaltyPayRedemptionProperties = new ScdLoyaltyPayRedemptionProperties(amount, valueOf);
                    ScdLoyaltyPayRedeemOfferSecondStepActivity.Config config3 = new ScdLoyaltyPayRedeemOfferSecondStepActivity.Config(issuingAccountId, loyaltyOfferId, value, scdLoyaltyPayRedemptionProperties);
                    startActivity(ScdLoyaltyPayRedeemOfferSecondStepActivity.Companion.createIntent(this, config3));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * The primary text combines the formatted program name and the membership number. The
     * secondary text puts the balance into a points label chosen for the program. The credit label
     * then starts from the configured default points.
     */
    private final void showProgramInfo() {
        ScrollToolbarBinding scrollToolbarBinding = this.viewBinding;
        if (scrollToolbarBinding != null) {
            TextView textView = scrollToolbarBinding.summary.primaryText;
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            String string = getString(R.string.scd_loyaltyPay_overview_programAndNumber_label_text);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.scd_loyaltyPay_overview_programAndNumber_label_text)");
            Object[] objArr = new Object[2];
            Config config = this.config;
            if (config != null) {
                objArr[0] = config.getFormattedLoyaltyProgram();
                Config config2 = this.config;
                if (config2 != null) {
                    objArr[1] = config2.getProgramNumber();
                    String format = String.format(string, Arrays.copyOf(objArr, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    textView.setText(format);
                    ScrollToolbarBinding scrollToolbarBinding2 = this.viewBinding;
                    if (scrollToolbarBinding2 != null) {
                        TextView textView2 = scrollToolbarBinding2.summary.secondaryText;
                        String overviewPointsLabel = LoyaltyPayTextProvider.INSTANCE.getOverviewPointsLabel(this, getLoyaltyProgram());
                        Object[] objArr2 = new Object[1];
                        Config config3 = this.config;
                        if (config3 != null) {
                            objArr2[0] = config3.getFormattedBalance();
                            String format2 = String.format(overviewPointsLabel, Arrays.copyOf(objArr2, 1));
                            Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                            textView2.setText(format2);
                            Config config4 = this.config;
                            if (config4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("config");
                                throw null;
                            }
                            // longValue drops any fractional part; for example, a default of
                            // 1500.7 would show the credit for 1500.
                            showCreditLabel(config4.getDefaultPoints().longValue());
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("config");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("views");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("views");
        throw null;
    }

    /**
     * The back arrow only finishes this activity and returns to whatever started it.
     */
    private final void setupToolbar() {
        ScrollToolbarBinding scrollToolbarBinding = this.viewBinding;
        if (scrollToolbarBinding != null) {
            Toolbar toolbar = scrollToolbarBinding.toolbar;
            Intrinsics.checkNotNullExpressionValue(toolbar, "views.toolbar");
            toolbar.setTitle(getString(R.string.scd_loyaltyPay_redeemOfferAdjust_title_text));
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.tpmw_ic_back);
            toolbar.setNavigationOnClickListener(view -> onNavigationClicked(this, view));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("views");
        throw null;
    }

    private static final void onNavigationClicked(ScdLoyaltyPayRedeemOfferAdjustActivity scdLoyaltyPayRedeemOfferAdjustActivity, View view) {
        Intrinsics.checkNotNullParameter(scdLoyaltyPayRedeemOfferAdjustActivity, "this$0");
        scdLoyaltyPayRedeemOfferAdjustActivity.finish();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        super.onAttachFragment(fragment);
        if (fragment instanceof RangeInputFragment) {
            RangeInputFragment rangeInputFragment = (RangeInputFragment) fragment;
            rangeInputFragment.setOnValueSubmittedListener(d -> onValueSubmitted(this, d));
            rangeInputFragment.setOnValueChangedListener(d -> onValueChanged(this, d));
        }
    }

    private static final void onValueSubmitted(ScdLoyaltyPayRedeemOfferAdjustActivity scdLoyaltyPayRedeemOfferAdjustActivity, double d) {
        Intrinsics.checkNotNullParameter(scdLoyaltyPayRedeemOfferAdjustActivity, "this$0");
        // The cast truncates toward zero; with a step of 1.0 the value is already whole, so 250.0
        // becomes 250.
        scdLoyaltyPayRedeemOfferAdjustActivity.openSecondStep((long) d);
    }

    private static final void onValueChanged(ScdLoyaltyPayRedeemOfferAdjustActivity scdLoyaltyPayRedeemOfferAdjustActivity, double d) {
        Intrinsics.checkNotNullParameter(scdLoyaltyPayRedeemOfferAdjustActivity, "this$0");
        // Called for each slider movement, so the credit label follows the value live.
        scdLoyaltyPayRedeemOfferAdjustActivity.showCreditLabel((long) d);
    }

    private ScrollToolbarBinding viewBinding;

    /**
     * The binding and PresenterView must exist before setupToolbar and initFromIntent, which read
     * them.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.scd_activity_loyaltypay_redeem_offer_adjust);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.layout.scd_activity_loyaltypay_redeem_offer_adjust)");
        // The cast requires this layout's generated binding to be a ScrollToolbarBinding.
        this.viewBinding = (ScrollToolbarBinding) binding;
        this.presenterView = new PresenterView();
        setupToolbar();
        initFromIntent();
    }

    private PresenterView presenterView;

    @Override
    protected void onDestroy() {
        // Detaches the converter before the activity is torn down.
        releasePresenter();
        super.onDestroy();
    }
}
