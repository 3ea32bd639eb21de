/*
 * Shows the second confirmation screen for redeeming a loyalty offer against a card payment, and
 * forwards the user's choices to a presenter. Callers build the launch intent with
 * Companion.createIntent, which stores a Parcelable Config; the activity reads it lazily on first
 * use. onCreate binds the layout, sets up the toolbar, creates the PresenterView, builds the
 * presenter from the Config's ids and redemption properties, attaches the view and then calls
 * load. PresenterView implements ConfirmationView: it fills the card summary and buttons, shows
 * progress, opens error screens for a result and opens the accepted-offer screen. onActivityResult
 * turns the result of an error screen into a reload, a new acceptance attempt or a return to
 * MainActivity.
 */
package com.albedor.scd.app.presentation.loyaltypay.redeem.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.PaymentCardBaseBinding;
import com.albedor.scd.app.binding.ProgressOverlayBinding;
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.scd.app.ui.loyaltypay.redeem.ConfirmationView;
import com.albedor.scd.app.ui.loyaltypay.redeem.LoyaltyPayTextProvider;
import com.albedor.scd.app.ui.loyaltypay.redeem.RedeemView;
import com.albedor.scd.app.ui.loyaltypay.redeem.factory.RedeemOfferFactory;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedeemOfferViewModel;
import com.albedor.scd.app.loyaltypay.redeem.viewmodel.ScdLoyaltyPayRedemptionPropertiesViewModel;
import com.albedor.scd.app.loyaltypay.settings.LoyaltyPaySettingsResources;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity;
import com.albedor.scd.app.presentation.loyaltypay.insufficientpoints.ScdLoyaltyPayInsufficientPointsActivity;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedeemErrorModel;
import com.albedor.scd.app.presentation.loyaltypay.redeem.model.ScdLoyaltyPayRedemptionProperties;
import com.albedor.scd.app.presentation.loyaltypay.view.LoyaltyPayLogos;
import com.albedor.scd.app.presentation.main.MainActivity;
import com.albedor.tpmw.core.app.presentation.currency.model.CurrencyAmountViewModel;
import com.albedor.tpmw.core.app.presentation.information.browser.CustomTabsHelper;
import com.albedor.tpmw.core.common.TextValue;
import com.swisscard.prod.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Second step of Loyalty Pay redeem offer confirmation.
 */
public final class ScdLoyaltyPayRedeemOfferSecondStepActivity extends AppCompatActivity {

	/**
	 * Key under which createIntent stores the Config and under which the lazy config reads it
	 * back; both must use this same key.
	 */
	private static final String EXTRA_CONFIG = "EXTRA_CONFIG";

	/**
	 * Request code for every error screen started by showError; onActivityResult acts only on
	 * results that carry this code.
	 */
	private static final int REQUEST_CODE = 1001;

	/**
	 * Single static entry point for building the launch intent; its class has a private
	 * constructor.
	 */
	public static final Companion2 Companion = new Companion2();

	/**
	 * Set in onCreate before the presenter is attached; every PresenterView method dereferences
	 * it.
	 */
	private ProgressOverlayBinding views;

	/**
	 * Created and attached in setupPresenter, detached in onDestroy.
	 */
	private RedeemView presenter;

	private PresenterView presenterView;

	/**
	 * Computed once on the first getValue and then cached. An intent without the extra makes that
	 * first access fail with the wrapped Exception, which sneakyThrow rethrows unchecked.
	 */
	private final Lazy<Config> config = LazyKt.lazy(() -> {
		final Config parcelableExtra = getIntent().getParcelableExtra(EXTRA_CONFIG);
		if (parcelableExtra == null) {
			// sneakyThrow throws itself, so this throw only satisfies the compiler and its operand
			// is never produced.
			throw ScdLoyaltyPayRedeemOfferSecondStepActivity.<RuntimeException>sneakyThrow(
				new Exception("Did you forget to pass config?"));
		}
		return parcelableExtra;
	});

	/**
	 * Rethrows the given throwable without declaring it, also when it is a checked exception.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked Exception passes through unchanged; the
		// compiler accepts it because T is inferred as RuntimeException at the call site.
		throw (T) thrown;
	}

	/**
	 * presenterView must already exist because it is attached here; onCreate creates it just
	 * before. Redemption properties may be null and are passed on as they are.
	 */
	private void setupPresenter() {
		final TextValue issuingAccountId = TextValue.create(getConfig().getIssuingAccountId());
		final TextValue loyaltyOfferId = TextValue.create(getConfig().getLoyaltyOfferId());
		presenter = RedeemOfferFactory.create(issuingAccountId, loyaltyOfferId,
			getConfig().getRedemptionProperties());
		presenter.attach(presenterView);
	}

	/**
	 * Counterpart of attach in setupPresenter; called from onDestroy before the superclass runs.
	 */
	private void destroyPresenter() {
		presenter.detach();
	}

	private Config getConfig() {
		return config.getValue();
	}

	/**
	 * valueOf throws IllegalArgumentException when the stored program name does not exactly match
	 * a LoyaltyProgram constant.
	 */
	private LoyaltyProgram getLoyaltyProgram() {
		return LoyaltyProgram.valueOf(getConfig().getLoyaltyProgram());
	}

	/**
	 * Shared by the accept button and by the retry path in onActivityResult, so both pass the same
	 * URL to acceptOffer.
	 */
	private String getTermsOfUseUrl() {
		return LoyaltyPayTextProvider.INSTANCE.getTermsOfUseUrl(this, getLoyaltyProgram());
	}

	private void loadOffer() {
		presenter.load();
	}

	/**
	 * The empty title keeps the action bar free of text; the back arrow simply finishes this
	 * activity.
	 */
	private void setupToolbar() {
		final Toolbar toolbar = views.toolbar;
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.tpmw_ic_back);
		toolbar.setNavigationOnClickListener(view -> finish());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results are routed as follows: RESULT_OK and 100 fall through to acceptOffer,
		// RESULT_CANCELED reloads the offer, 104 opens MainActivity, and any other code goes to
		// super. Results with a different request code are ignored and are not passed to super.
		if (requestCode == REQUEST_CODE) {
			if (resultCode != RESULT_OK) {
				if (resultCode == RESULT_CANCELED) {
					presenter.load();
					return;
				}
				if (resultCode != 100) {
					if (resultCode != 104) {
						super.onActivityResult(requestCode, resultCode, data);
						return;
					}
					final Intent intent = new Intent(this, MainActivity.class);
					// Together these flags bring an existing MainActivity in the task to the front
					// and remove the activities above it, including this one, instead of stacking
					// a new instance.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(intent);
					return;
				}
			}
			// Reached only for RESULT_OK or result code 100, and retries acceptance with the terms
			// URL.
			presenter.acceptOffer(getTermsOfUseUrl());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before setupToolbar and before the presenter can call back into
		// PresenterView.
		views = DataBindingUtil.setContentView(this, R.layout.scd_activity_loyaltypay_redeem_offer);
		setupToolbar();
		presenterView = new PresenterView();
		setupPresenter();
		// load runs only after attach, so the presenter already has a view to report progress, the
		// offer or errors to.
		loadOffer();
	}

	@Override
	protected void onDestroy() {
		// Detaching first keeps the presenter from calling into a view whose activity is being
		// destroyed.
		destroyPresenter();
		super.onDestroy();
	}

	/**
	 * Immutable configuration of the view.
	 */
	public static final class Config implements Parcelable {

		/**
		 * Reads the fields in the exact order writeToParcel writes them: three strings, an int
		 * flag, then the properties only when the flag is non-zero.
		 */
		public static final Creator<Config> CREATOR = new Creator<Config>() {
			@Override
			public Config createFromParcel(Parcel parcel) {
				Intrinsics.checkNotNullParameter(parcel, "parcel");
				final String issuingAccountId = parcel.readString();
				final String loyaltyOfferId = parcel.readString();
				final String loyaltyProgram = parcel.readString();
				// writeToParcel writes 1 when properties follow and 0 when they are null.
				final boolean hasRedemptionProperties = parcel.readInt() != 0;

				// Check if Redemption Properties is null...
				final ScdLoyaltyPayRedemptionProperties redemptionProperties = hasRedemptionProperties ?
					ScdLoyaltyPayRedemptionProperties.CREATOR.createFromParcel(parcel) : null;

				// A string read back as null reaches the constructor, whose non-null checks then
				// throw.
				return new Config(issuingAccountId, loyaltyOfferId, loyaltyProgram, redemptionProperties);
			}

			@Override
			public Config[] newArray(int i) {
				return new Config[i];
			}
		};

		private final String issuingAccountId;

		private final String loyaltyOfferId;

		private final String loyaltyProgram;

		private final ScdLoyaltyPayRedemptionProperties redemptionProperties;

		/**
		 * Creates new instance.
		 *
		 * @param issuingAccountId issuing account id
		 * @param loyaltyOfferId loyalty offer id
		 * @param loyaltyProgram loyalty program name
		 * @param redemptionProperties redemption properties, may be null
		 */
		public Config(String issuingAccountId, String loyaltyOfferId, String loyaltyProgram,
			ScdLoyaltyPayRedemptionProperties redemptionProperties) {

			// Only the three strings are required and fail fast here; redemptionProperties may be
			// null.
			Intrinsics.checkNotNullParameter(issuingAccountId, "issuingAccountId");
			Intrinsics.checkNotNullParameter(loyaltyOfferId, "loyaltyOfferId");
			Intrinsics.checkNotNullParameter(loyaltyProgram, "loyaltyProgram");
			this.issuingAccountId = issuingAccountId;
			this.loyaltyOfferId = loyaltyOfferId;
			this.loyaltyProgram = loyaltyProgram;
			this.redemptionProperties = redemptionProperties;
		}

		public final String getIssuingAccountId() {
			return issuingAccountId;
		}

		public final String getLoyaltyOfferId() {
			return loyaltyOfferId;
		}

		public final String getLoyaltyProgram() {
			return loyaltyProgram;
		}

		/**
		 * @return redemption properties, may be null
		 */
		public final ScdLoyaltyPayRedemptionProperties getRedemptionProperties() {
			return redemptionProperties;
		}

		/*---------------------------------------------
		  - Methods.                                  -
		  --------------------------------------------*/

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel out, int i) {
			Intrinsics.checkNotNullParameter(out, "out");
			out.writeString(issuingAccountId);
			out.writeString(loyaltyOfferId);
			out.writeString(loyaltyProgram);

			// The reader relies on this flag to decide whether to read the properties; without it
			// the parcel would be read out of step.
			if (redemptionProperties == null) {
				out.writeInt(0);
			} else {
				out.writeInt(1);

				redemptionProperties.writeToParcel(out, i);
			}
		}

		/*---------------------------------------------
		  - Main Part.                                -
		  --------------------------------------------*/

		@Override
		public boolean equals(Object other) {
			if (this == other) return true;
			if (!(other instanceof Config)) return false;

			final Config config = (Config) other;

			// areEqual treats two nulls as equal, which matters for redemptionProperties.
			if (!Intrinsics.areEqual(issuingAccountId, config.issuingAccountId)) return false;
			if (!Intrinsics.areEqual(loyaltyOfferId, config.loyaltyOfferId)) return false;
			if (!Intrinsics.areEqual(loyaltyProgram, config.loyaltyProgram)) return false;
			if (!Intrinsics.areEqual(redemptionProperties, config.redemptionProperties)) return false;

			return true;
		}

		@Override
		public int hashCode() {
			// Uses the usual 31-multiplier combination; null properties add 0, so configs that are
			// equal under equals give equal hashes.
			int result = issuingAccountId.hashCode();
			result = 31 * result + loyaltyOfferId.hashCode();
			result = 31 * result + loyaltyProgram.hashCode();
			result = 31 * result + (redemptionProperties == null ? 0 : redemptionProperties.hashCode());

			return result;
		}

		@Override
		public String toString() {
			return "Config(issuingAccountId=" + issuingAccountId + ", loyaltyOfferId=" + loyaltyOfferId + ", " +
				"loyaltyProgram=" + loyaltyProgram + ", redemptionProperties=" + redemptionProperties + ")";
		}
	}

	public static final class Companion2 {
		/**
		 * Private, so the static Companion field holds the only instance.
		 */
		private Companion2() {
		}

		/**
		 * Creates new instance of {@link Intent} to start {@link ScdLoyaltyPayRedeemOfferSecondStepActivity}.
		 *
		 * @param context context for the intent
		 * @param config instance of config
		 */
		public final Intent createIntent(Context context, Config config) {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(config, "config");
			final Intent intent =
				new Intent(context, ScdLoyaltyPayRedeemOfferSecondStepActivity.class);
			// Stored as a Parcelable and read back by the lazy config under the same key.
			intent.putExtra(EXTRA_CONFIG, config);
			return intent;
		}
	}

	/**
	 * View implementation handed to the presenter.
	 */
	private final class PresenterView implements ConfirmationView {

		/**
		 * Resolves a theme attribute; with resolveRefs set to true, references are followed, so
		 * data holds the final value, here a color.
		 */
		private final int resolveThemeColor(int i) {
			final TypedValue value = new TypedValue();
			views.getRoot().getContext().getTheme().resolveAttribute(i, value, true);
			return value.data;
		}

		private void onAcceptClick(ScdLoyaltyPayRedeemOfferSecondStepActivity activity,
			View view) {
			// Same call as the retry path in onActivityResult for RESULT_OK and 100.
			activity.presenter.acceptOffer(activity.getTermsOfUseUrl());
		}

		private void onOfferInfoClick(ScdLoyaltyPayRedeemOfferSecondStepActivity activity,
			LoyaltyProgram loyaltyProgram, View view) {
			// Opens the program's terms page, taken from LoyaltyPaySettingsResources, in a custom
			// tab, passing 0 as the second Config argument.
			CustomTabsHelper.Companion.launch(activity,
				new CustomTabsHelper.Config(LoyaltyPaySettingsResources.INSTANCE.getTermsOfUseUrl(activity,
					loyaltyProgram), 0));
		}

		@Override
		public void showError(ErrorState errorState) {
			Intent intent;
			Intrinsics.checkNotNullParameter(errorState, "errorState");
			// Insufficient balance and invalid offer each get a dedicated screen; the four listed
			// LP errors share ScdErrorActivity with a model mapped from the state; every other
			// state gets the generic model with retry.
			switch (errorState) {
				case LP_INSUFFICIENT_BALANCE:
					intent = ScdLoyaltyPayInsufficientPointsActivity.Companion.createIntent
						(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, getLoyaltyProgram());
					break;
				case LP_INVALID_OFFER:
					intent = ScdLoyaltyPayOfferNotAvailableActivity.LAUNCHER.createIntent
						(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, getLoyaltyProgram());
					break;
				case LP_PERMANENT_ERROR:
				case LP_SECURITY_EXCEPTION:
				case LP_TRANSIENT_ERROR:
				case LP_BUSINESS_ERROR:
					intent = ScdErrorActivity.factory.createIntent
						(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, errorState,
							ScdLoyaltyPayRedeemErrorModel.mapper.fromErrorState(errorState));
					break;
				default:
					// The loyalty generic error: its image, with help and retry.
					intent = ScdErrorActivity.factory.createIntent
						(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, errorState,
							ScdLoyaltyPayRedeemErrorModel.GeneralErrorWithRetry.instance);
			}
			// Every branch is started for a result, so how the user leaves the error screen is
			// handled in onActivityResult.
			startActivityForResult(intent, REQUEST_CODE);
		}

		@Override
		public void setOffer(ScdLoyaltyPayRedeemOfferViewModel model) {
			Intrinsics.checkNotNullParameter(model, "model");
			// Hides the overlay that showProgress displayed.
			views.progressOverlay.hide();
			final LoyaltyProgram loyaltyProgram = model.getOverview().getLoyaltyProgram();
			final Integer logoResId = LoyaltyPayLogos.INSTANCE.getLogoResId(loyaltyProgram);
			// Programs without a logo return null, and the icon then keeps its current image.
			if (logoResId != null) {
				views.icon.setImageResource(logoResId);
			}

			views.description.setText
				(getString(R.string.scd_loyaltyPay_redeemOfferSecondStep_title_text));

			// hide view
			views.creditText.setVisibility(View.GONE);

			final PaymentCardBaseBinding cardSummary = views.cardSummary;

			{
				// hide view
				cardSummary.validToLabel.setVisibility(View.GONE);
				cardSummary.validToText.setVisibility(View.GONE);
			}

			{
				cardSummary.pointsLabel.setText(LoyaltyPayTextProvider.INSTANCE.getOfferPointsLabel
					(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, loyaltyProgram));

				String formattedSelectedPoints;
				String currencyCode;
				final ScdLoyaltyPayRedemptionPropertiesViewModel redemptionProperties1 =
					model.getRedemptionProperties();

				final TextView pointsValue = cardSummary.pointsValue;

				// Null properties or a null formatted value both give an empty string, so the
				// field is cleared rather than showing stale text.
				if (redemptionProperties1 == null
					|| (formattedSelectedPoints = redemptionProperties1.getFormattedSelectedPoints())
					== null) {

					formattedSelectedPoints = "";

				}

				pointsValue.setText(formattedSelectedPoints);

				final ScdLoyaltyPayRedemptionPropertiesViewModel redemptionProperties2 =
					model.getRedemptionProperties();
				final CurrencyAmountViewModel currencyAmount1;

				// If the properties, the amount or its code are null, the code becomes empty and
				// the label is still formatted with an empty placeholder.
				if (redemptionProperties2 == null
					|| (currencyAmount1 = redemptionProperties2.getCurrencyAmount()) == null
					|| (currencyCode = currencyAmount1.currencyCode()) == null) {

					currencyCode = "";

				}

				final TextView creditLabel = cardSummary.creditLabel;
				final String string = getString(R.string.scd_loyaltyPay_offer_credit_label_text);
				Intrinsics.checkNotNullExpressionValue(string, "getString" +
					"(R.string.scd_loyaltyPay_offer_credit_label_text)");

				// copyOf with length 1 returns the same single element, so format fills the
				// label's first placeholder with the currency code; for example, "Credit %s" with
				// "CHF" gives "Credit CHF".
				creditLabel.setText(String.format(string, Arrays.copyOf(new Object[]{currencyCode},
					1)));
			}

			{
				String formattedCurrencyValue;
				final ScdLoyaltyPayRedemptionPropertiesViewModel redemptionProperties =
					model.getRedemptionProperties();
				final CurrencyAmountViewModel currencyAmount;

				final TextView currencyValue = cardSummary.creditValue;

				// Applies the same null fallback to the credit value as the block above applies to
				// the points.
				if (redemptionProperties == null
					|| (currencyAmount = redemptionProperties.getCurrencyAmount()) == null
					|| (formattedCurrencyValue = currencyAmount.currencyValue()) == null) {

					formattedCurrencyValue = "";

				}

				currencyValue.setText(formattedCurrencyValue);
			}

			// The offer, its authorization and its payment amount must be non-null here, because
			// they are dereferenced without checks.
			cardSummary.paymentName.setText(model.getOffer().getScdLoyaltyOffer().getPaymentAuthorization3().getDisplayName());
			cardSummary.paymentAmount.setText(model.getOffer().getPaymentCurrencyAmount().currencyAmount());
			cardSummary.paymentDate.setText(model.getOffer().getFormattedAuthorizationDate());

			views.secondaryButton.setText
				(LoyaltyPayTextProvider.INSTANCE.getRedeemOfferTermsButtonText
					(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, loyaltyProgram));

			// The listener captures loyaltyProgram from this model, so each setOffer call rebinds
			// it to the current program.
			views.secondaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					onOfferInfoClick
						(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, loyaltyProgram,
						view);
				}
			});

			// Colors the accept button with the color resolved from the theme's tpmwColorNegative
			// attribute.
			views.primaryButton.setBackgroundColor(resolveThemeColor(R.attr.tpmwColorNegative));
			views.primaryButton.setText
				(getString(R.string.scd_loyaltyPay_redeemOfferSecondStep_accept_button_text));

			// setOnClickListener replaces the previous listener, so reloading after a cancel does
			// not stack handlers.
			views.primaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					onAcceptClick
						(ScdLoyaltyPayRedeemOfferSecondStepActivity.this, view);
				}
			});
		}

		@Override
		public void showProgress() {
			// The overlay stays visible until setOffer hides it.
			views.progressOverlay.show();
		}

		@Override
		public void confirmRedeem() {
			// Opens the accepted-offer screen for the current program; this activity is not
			// finished here.
			ScdLoyaltyPayAcceptedOfferActivity.LAUNCHER.start(ScdLoyaltyPayRedeemOfferSecondStepActivity.this,
				getLoyaltyProgram());
		}
	}
}
