/*
 * Shows a prepaid balance. The constructor inflates the prepaid layout into this view. bind
 * formats the available and reserved amounts with the given currency, writes them with their
 * colors, and sets the currency code view.
 */
package com.albedor.scd.app.presentation.dashboard.balance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.PrepaidBalance;
import com.albedor.tpmw.issuingaccount.app.balance.PrepaidBalanceView.PrepaidBalanceColors;
import com.swisscard.prod.R;

import java.math.BigDecimal;

/*
  PrepaidBalanceView: Displays a prepaid balance
 */
public class PrepaidBalanceView
  extends ConstraintLayout {

  public PrepaidBalanceView(Context context) {
    this(context, null);
  }

  PrepaidBalanceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attached to this view, so the findViewById calls in bind resolve against the inflated
    // children.
    LayoutInflater.from(context).inflate(R.layout.tpmw_view_prepaid_balance, this, true);
  }

  private CurrencyAmount formatAmount(BigDecimal amount, CurrencyCode code) {
    return CurrencyAmount.builder()
      .setAmount(amount)
      .setCurrencyCode(code)
      .build();
  }

  public void bind(
    PrepaidBalance data,
    CurrencyCode code,
    PrepaidBalanceColors colors
  ) {
    // Format values
    CurrencyAmount available = formatAmount(data.getAvailable(), code);
    CurrencyAmount reserved = formatAmount(data.getReserved(), code);

    // Render balance fields
    CurrencyAmountView reservedView = this.findViewById(R.id.reservedAmount);
    TextView reservedLabel = this.findViewById(R.id.reservedLabel);
    // The reserved amount, not the available one, uses the credit variant: a negative reserved
    // amount swaps reservedLabel to the credit text, while a negative available amount only
    // changes color.
    BalanceBinder.bindCreditAmount(reservedView, colors.reservedColor(), reserved, reservedLabel);

    CurrencyAmountView availableView = this.findViewById(R.id.availableBalance);
    BalanceBinder.bindAmount(availableView, colors.availableColor(), available);

    // Render currency code
    CurrencyAmountView currencyView = this.findViewById(R.id.currencyCode);
    currencyView.setCurrencyCode(code);
  }
}
