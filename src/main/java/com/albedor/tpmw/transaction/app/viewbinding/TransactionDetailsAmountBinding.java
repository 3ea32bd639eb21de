/*
 * Holds the nine text views of the transaction amount layout, covering amounts, currency codes,
 * exchange rate and processing fee, under a ConstraintLayout root. inflate creates the layout and
 * passes its root to bind. bind resolves each view by id in a fixed order and constructs the
 * binding only once all nine are found. Every field is final and set once by the private
 * constructor, so a binding refers to a single view tree.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.transaction.app.R;

/**
 * A view binding class for the transaction details amount layout file.
 */
public final class TransactionDetailsAmountBinding {
  private final ConstraintLayout rootView;

  public final TextView amount;

  public final TextView amountDetails;

  public final TextView currencyCode;

  public final TextView exchangeRate;

  public final TextView exchangeRateValue;

  public final TextView foreignAmount;

  public final TextView foreignCurrencyCode;

  public final TextView processingFee;

  public final TextView processingFeeValue;

  private TransactionDetailsAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amount, @NonNull TextView amountDetails,
      @NonNull TextView currencyCode, @NonNull TextView exchangeRate,
      @NonNull TextView exchangeRateValue, @NonNull TextView foreignAmount,
      @NonNull TextView foreignCurrencyCode, @NonNull TextView processingFee,
      @NonNull TextView processingFeeValue) {
    this.rootView = rootView;
    this.amount = amount;
    this.amountDetails = amountDetails;
    this.currencyCode = currencyCode;
    this.exchangeRate = exchangeRate;
    this.exchangeRateValue = exchangeRateValue;
    this.foreignAmount = foreignAmount;
    this.foreignCurrencyCode = foreignCurrencyCode;
    this.processingFee = processingFee;
    this.processingFeeValue = processingFeeValue;
  }

  @NonNull
  public static TransactionDetailsAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent, when it is given, only to build layout params for the root; adding
    // the root to parent is left to the next step, so the returned binding wraps the layout root
    // and not parent.
    View root = inflater.inflate(R.layout.tpmw_layout_transaction_details_amount, parent, false);
    // When attachToParent is true, addView appends the root as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailsAmountBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // id is reassigned before each lookup, so after a break it holds exactly the id that was not
    // found; later lookups are skipped.
    missingId: {
      id = R.id.amount;
      TextView amount = (TextView) rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.amountDetails;
      TextView amountDetails = (TextView) rootView.findViewById(id);
      if (amountDetails == null) {
        break missingId;
      }

      id = R.id.currencyCode;
      TextView currencyCode = (TextView) rootView.findViewById(id);
      if (currencyCode == null) {
        break missingId;
      }

      id = R.id.exchangeRate;
      TextView exchangeRate = (TextView) rootView.findViewById(id);
      if (exchangeRate == null) {
        break missingId;
      }

      // The field exchangeRateValue is filled from the view with id exchangeRateVale, so renaming
      // that id in the layout without changing it here makes bind throw at this step.
      id = R.id.exchangeRateVale;
      TextView exchangeRateValue = (TextView) rootView.findViewById(id);
      if (exchangeRateValue == null) {
        break missingId;
      }

      id = R.id.foreignAmount;
      TextView foreignAmount = (TextView) rootView.findViewById(id);
      if (foreignAmount == null) {
        break missingId;
      }

      id = R.id.foreignCurrencyCode;
      TextView foreignCurrencyCode = (TextView) rootView.findViewById(id);
      if (foreignCurrencyCode == null) {
        break missingId;
      }

      id = R.id.processingFee;
      TextView processingFee = (TextView) rootView.findViewById(id);
      if (processingFee == null) {
        break missingId;
      }

      id = R.id.processingFeeValue;
      TextView processingFeeValue = (TextView) rootView.findViewById(id);
      if (processingFeeValue == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the root passed to bind to
      // be a ConstraintLayout.
      return new TransactionDetailsAmountBinding((ConstraintLayout) rootView, amount, amountDetails,
          currencyCode, exchangeRate, exchangeRateValue, foreignAmount, foreignCurrencyCode,
          processingFee, processingFeeValue);
    }
    // Example: if the layout lacks currencyCode, the lookups for amount and amountDetails succeed
    // and the third breaks out with id set to R.id.currencyCode. The message then ends with that
    // id's full resource name, in package:id/currencyCode form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported, even when several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
