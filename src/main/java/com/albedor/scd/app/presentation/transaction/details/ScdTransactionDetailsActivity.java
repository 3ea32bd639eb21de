/*
 * Fills the details screen of the base transaction details activity from a TransactionViewModel.
 * When populateDetails is called, it inflates a layout into the given container and runs a fixed
 * chain of bind helpers. Each helper binds a custom view or fills or hides a set of key-value
 * rows: merchant header, card view and timestamps, amount and processing fee, card name, number
 * and holder, location and merchant category, and type, dates and state. Values come partly from
 * the transaction and partly from the string map getAdditionalInfo, where a missing entry usually
 * hides its row.
 */
package com.albedor.scd.app.presentation.transaction.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import com.google.common.base.Optional;
import com.albedor.scd.app.binding.TransactionDetailsBinding;
import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.core.util.DateUtils2;
import com.albedor.scd.app.core.util.TransactionLabels;
import com.albedor.scd.app.core.util.CardTextFormatter;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.tpmw.branding.text.TextStyleBuilder;
import com.albedor.tpmw.branding.text.TextStyleBuilder.Style;
import com.albedor.tpmw.card.app.detail.CardViewModel;
import com.albedor.tpmw.transaction.app.viewmodel.TransactionViewModel;
import com.albedor.tpmw.transaction.app.presentation.details.view.TpmwTransactionDetailsActivity;
import com.swisscard.prod.R;

/**
 * Displays the transaction details.
 */
public class ScdTransactionDetailsActivity extends TpmwTransactionDetailsActivity {
  /**
   * Obtained from ServiceLocator when the activity object is constructed, before onCreate runs.
   */
  private RatingManager appRatingService = ServiceLocator.getRatingPrompt();
  private TransactionLabels mapper;

  @Override
  protected void onCreate(Bundle state) {
    super.onCreate(state);
    // mapper is null until this line, and bindTransactionBasics calls it for the type and state
    // labels.
    mapper = TransactionLabels.create(this);
  }

  @Override
  protected void populateDetails(FrameLayout container, TransactionViewModel viewModel) {
    // attachToRoot is true, so the inflated rows are added straight into container.
    TransactionDetailsBinding binding =
        TransactionDetailsBinding.inflate(getLayoutInflater(), container, true);

    bindStatusHeader(binding, viewModel);
    bindAmount(binding, viewModel);
    bindProcessingFee(binding, viewModel);
    bindCard(binding, viewModel);
    bindDescription(binding, viewModel);
    bindTransactionBasics(binding, viewModel);

    // Runs on each population of the details, so every display of a transaction adds 1 through
    // adjustScore.
    appRatingService.adjustScore(1);
  }

  private void bindStatusHeader(TransactionDetailsBinding binding, TransactionViewModel tvm) {
    binding.merchantView.bind(tvm, false);
  }

  /**
   * Binds cardView from the model and fills statusText and footerText with the transaction time
   * via bindTimestamps.
   */
  private void bindAmount(TransactionDetailsBinding binding, TransactionViewModel tvm) {
    binding.cardView.bind(tvm);
    bindTimestamps(tvm, binding);
  }

  private void bindProcessingFee(TransactionDetailsBinding binding, TransactionViewModel tvm) {
    binding.amountView.bind(tvm);
    // A non-empty processingFeePercentage adds a caption-styled key and value, with the value
    // suffixed by a percent sign, e.g. "1.5" shows as "1.5%"; null or empty hides the row.
    if (!TextUtils.isEmpty(tvm.getAdditionalInfo().get("processingFeePercentage"))) {
      TypedValue colorOnSurface2 = new TypedValue();
      // With resolveRefs true, attribute references are followed, so data holds the final color
      // int used for both captions.
      getTheme().resolveAttribute(R.attr.tpmwColorOnSurface2, colorOnSurface2, true);
      binding.sixthKeyValue.addKeyView(TextStyleBuilder.builder()
                                           .color(colorOnSurface2.data)
                                           .value(getString(R.string.transaction_details_processingFee))
                                           .style(Style.CAPTION)
                                           .build());
      binding.sixthKeyValue.addValueView(TextStyleBuilder.builder()
                                             .color(colorOnSurface2.data)
                                             .value(tvm.getAdditionalInfo().get("processingFeePercentage") +
                                               "%")
                                             .style(Style.CAPTION)
                                             .build());
    } else {
      binding.sixthKeyValue.setVisibility(View.GONE);
    }
  }

  private void bindCard(TransactionDetailsBinding binding, TransactionViewModel tvm) {
    // Without a card model, the secondary section and its three card rows are hidden. With one,
    // the name row is always filled, and the number and holder rows are filled only when their
    // Optionals are present.
    Optional<CardViewModel> cardViewModel = tvm.getTpmwCardViewModel();
    if (cardViewModel.isPresent()) {
      CardViewModel card = cardViewModel.get();
      binding.secondKeyValue.addKeyValue(getString(R.string.scd_transactionDetailsScreen_card_titleLabel_text),
          card.getDisplayName());
      if (card.getMaskedNumber().isPresent()) {
        binding.fourthKeyValue.addKeyValue(
            getString(R.string.scd_transactionDetailsScreen_cardNumber_titleLabel_text),
            card.getMaskedNumber().get());
      } else {
        binding.fourthKeyValue.setVisibility(View.GONE);
      }
      if (card.getOptionalTitle().isPresent()) {
        binding.firstKeyValue.addKeyValue(getString(R.string.scd_transactionDetailsScreen_cardHolder_titleLabel_text),
            card.getOptionalTitle().get());
      } else {
        binding.firstKeyValue.setVisibility(View.GONE);
      }
    } else {
      binding.secondarySection.setVisibility(View.GONE);
      binding.secondKeyValue.setVisibility(View.GONE);
      binding.fourthKeyValue.setVisibility(View.GONE);
      binding.firstKeyValue.setVisibility(View.GONE);
    }
  }

  private void bindDescription(TransactionDetailsBinding binding, TransactionViewModel tvm) {
    // The description and merchant rows depend on a location: with none, the section title and
    // both rows are hidden even if merchantCategory is set.
    if (tvm.getTransaction().getLocation().isPresent()) {
      binding.verticalKeyValueTwo.addKeyValue(
          getString(R.string.scd_transactionDetailsScreen_description_titleLabel_text),
          CardTextFormatter.merchantLabel(tvm.getTransaction().getLocation().get()));
      // merchantCategory is shown as given in the additional info; null or empty hides its row.
      if (!TextUtils.isEmpty(tvm.getAdditionalInfo().get("merchantCategory"))) {
        binding.verticalKeyValue.addKeyValue(
            getString(R.string.scd_transactionDetailsScreen_merchant_titleLabel_text),
            tvm.getAdditionalInfo().get("merchantCategory"));
      } else {
        binding.verticalKeyValue.setVisibility(View.GONE);
      }
    } else {
      binding.sectionTitle.setVisibility(View.GONE);
      binding.verticalKeyValueTwo.setVisibility(View.GONE);
      binding.verticalKeyValue.setVisibility(View.GONE);
    }
  }

  private void bindTransactionBasics(TransactionDetailsBinding binding, TransactionViewModel tvm) {
    binding.eighthKeyValue.addKeyValue(
        getString(R.string.scd_transactionDetailsScreen_transactionType_titleLabel_text),
        mapper.typeLabel(tvm.getTransaction().getType()));

    // The date comes from the first available source: realEffectiveTimestamp, then a non-empty
    // realEffectiveDate in yyyy-MM-dd, and otherwise the row is hidden. realEffectiveTimestamp is
    // epoch millis as a string, and Long.parseLong throws NumberFormatException on non-numeric
    // text.
    if (tvm.getAdditionalInfo().get("realEffectiveTimestamp") != null) {
      String inputPattern, outputPattern;
      // Patterns follow the device clock setting: 12-hour uses hh with the aa marker and 24-hour
      // uses HH, e.g. MMM dd, yyyy hh:mm aa versus MMM dd, yyyy HH:mm.
      if (!DateFormat.is24HourFormat(this)) {
        inputPattern = "d MMM yyyy hh:mm aa";
        outputPattern = "MMM dd, yyyy hh:mm aa";
      } else {
        inputPattern = "d MMM yyyy HH:mm";
        outputPattern = "MMM dd, yyyy HH:mm";
      }
      // The millis are formatted with inputPattern, and that string is then converted with the
      // same inputPattern, so both calls must share one pattern.
      String formattedTimestamp = DateUtils2.formatMillis(
          Long.parseLong(tvm.getAdditionalInfo().get("realEffectiveTimestamp")), inputPattern);
      String date = DateUtils2.convertDate(formattedTimestamp, inputPattern, outputPattern);

      binding.thirdKeyValue.addKeyValue(
          getString(R.string.scd_transactionDetailsScreen_transactionDate_titleLabel_text), date);
    } else if (!TextUtils.isEmpty(tvm.getAdditionalInfo().get("realEffectiveDate"))) {
      bindTransactionDate(binding, tvm.getAdditionalInfo().get("realEffectiveDate"));
    } else {
      binding.thirdKeyValue.setVisibility(View.GONE);
    }
    // realPostingDate goes through convertDate from yyyy-MM-dd to yyyy-MM-dd'T'HH:mm:ssZ, and the
    // result is handed to formatShortDate with that same pattern; a null value hides the row.
    if (tvm.getAdditionalInfo().get("realPostingDate") != null) {
      String convertedDate = DateUtils2.convertDate(tvm.getAdditionalInfo().get("realPostingDate"),
          "yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ssZ");
      binding.fifthKeyValue.addKeyValue(
          getString(R.string.scd_transactionDetailsScreen_postingDate_titleLabel_text),
          DateUtils2.formatShortDate(convertedDate, "yyyy-MM-dd'T'HH:mm:ssZ"));
    } else {
      binding.fifthKeyValue.setVisibility(View.GONE);
    }

    // The state row is always filled, labelled by mapper from the transaction status.
    binding.seventhKeyValue.addKeyValue(
        getString(R.string.scd_transactionDetailsScreen_transactionState_titleLabel_text),
        mapper.stateLabel(tvm.getTransaction().getStatus()));
  }

  /**
   * Builds the launch Intent for this activity and lets the base class attach the Config to it.
   */
  public static Intent createIntent(Context context, TpmwTransactionDetailsActivity.Config config) {
    return TpmwTransactionDetailsActivity.addConfig(
        new Intent(context, ScdTransactionDetailsActivity.class), config);
  }

  private void bindTimestamps(TransactionViewModel tvm, TransactionDetailsBinding binding) {

    // With transactionTimestamp (epoch millis as a string), statusText gets a short date and
    // footerText gets the time alone, e.g. hh:mm aa on a 12-hour device. Without it, statusText
    // falls back to transactionDate in yyyy-MM-dd and the footer is hidden.
    if (tvm.getAdditionalInfo().get("transactionTimestamp") != null) {
      final String inputPattern, outputPattern;
      if (!DateFormat.is24HourFormat(this)) {
        inputPattern = "d MMM yyyy hh:mm aa";
        outputPattern = "hh:mm aa";
      } else {
        inputPattern = "d MMM yyyy HH:mm";
        outputPattern = "HH:mm";
      }
      // inputPattern carries both date and time, so one string can feed formatShortDate for the
      // date and convertDate for the time.
      String inputTimestamp = DateUtils2.formatMillis(Long.parseLong(
          tvm.getAdditionalInfo()
              .get("transactionTimestamp")), inputPattern);
      binding.statusText.setText(DateUtils2.formatShortDate(inputTimestamp, inputPattern));
      binding.footerText.setText(
          DateUtils2.convertDate(inputTimestamp, inputPattern, outputPattern));
    } else {
      binding.statusText.setText(
          DateUtils2.formatShortDate(tvm.getAdditionalInfo().get("transactionDate"), "yyyy-MM-dd"));
      binding.footerText.setVisibility(View.GONE);
    }
  }

  private void bindTransactionDate(TransactionDetailsBinding binding, String effectiveDate) {
    // formatShortDate receives effectiveDate with pattern yyyy-MM-dd; empty input hides the row.
    if (!TextUtils.isEmpty(effectiveDate)) {
      binding.thirdKeyValue.addKeyValue(
          getString(R.string.scd_transactionDetailsScreen_transactionDate_titleLabel_text),
          DateUtils2.formatShortDate(effectiveDate, "yyyy-MM-dd"));
    } else {
      binding.thirdKeyValue.setVisibility(View.GONE);
    }
  }
}
