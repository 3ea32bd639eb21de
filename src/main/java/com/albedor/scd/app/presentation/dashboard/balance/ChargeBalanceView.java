/*
 * Shows a charge balance. The constructor inflates the charge layout into this view. bind formats
 * the current and reserved amounts with the given currency, then writes them, their colors and the
 * currency code into the layout's child views.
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
import com.albedor.tpmw.issuingaccount.ChargeBalance;
import com.albedor.tpmw.issuingaccount.app.balance.ChargeBalanceView.ChargeBalanceModel;
import com.swisscard.prod.R;

import java.math.BigDecimal;

/*
  ChargeBalanceView: Displays a charge balance
 */
public class ChargeBalanceView
  extends ConstraintLayout {

  public ChargeBalanceView(Context context) {
    this(context, null);
  }

  ChargeBalanceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflated with this view as root, so the findViewById calls in bind find the layout's
    // children; bind must come after construction.
    LayoutInflater.from(context).inflate(R.layout.tpmw_view_charge_balance, this, true);
  }

  private CurrencyAmount formatAmount(BigDecimal amount, CurrencyCode code) {
    return CurrencyAmount.builder()
      .setAmount(amount)
      .setCurrencyCode(code)
      .build();
  }

  public void bind(
    ChargeBalance data, CurrencyCode code, ChargeBalanceModel colors
  ) {

    // Render fields
    CurrencyAmount current = formatAmount(data.getCurrent(), code);

    CurrencyAmountView currentView = this.findViewById(R.id.currentBalance);
    TextView currentLabel = this.findViewById(R.id.currentLabel);

    // Goes through the credit variant, so a negative current amount also swaps currentLabel to the
    // credit text; the reserved amount has no such label.
    BalanceBinder.bindCreditAmount(
      currentView, colors.currentBalanceColor(), current, currentLabel
    );

    CurrencyAmount reserved = formatAmount(data.getReserved(), code);

    CurrencyAmountView reservedView = this.findViewById(R.id.reservedAmount);
    BalanceBinder.bindAmount(reservedView, colors.reservedAmountColor(), reserved);

    // Render currency code
    CurrencyAmountView currencyView = this.findViewById(R.id.currencyCode);
    currencyView.setCurrencyCode(code);
  }
}
