/*
 * Writes a currency amount into a CurrencyAmountView and tints it with the color a
 * BalanceColorConfig picks for the amount's double value. The credit variant also swaps a label
 * when the amount is negative.
 */
package com.albedor.scd.app.presentation.dashboard.balance;

import android.widget.TextView;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;
import com.swisscard.prod.R;

import java.math.BigDecimal;

/*
 * BalanceBinder binds a CurrencyAmount to a CurrencyAmountView
 */
public final class BalanceBinder {

  static void bindAmount(
    CurrencyAmountView view, BalanceColorConfig colorConfig, CurrencyAmount amount
  ) {
    view.setAmount(amount);
    view.setTextColor(colorConfig.colorFor(amount.getAmount().doubleValue()));
  }

  static void bindCreditAmount(
    CurrencyAmountView view, BalanceColorConfig colorConfig, CurrencyAmount amount, TextView label
  ) {
    view.setAmount(amount);
    view.setTextColor(colorConfig.colorFor(amount.getAmount().doubleValue()));

    // Only strictly negative amounts count: -12.50 switches the label, while 0.00 leaves the
    // label's current text untouched.
    if (amount.getAmount().compareTo(BigDecimal.ZERO) < 0) {
      label.setText(R.string.scd_issuingAccount_balance_creditLabel);
    }
  }

}
