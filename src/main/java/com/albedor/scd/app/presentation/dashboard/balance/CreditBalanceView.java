/*
 * Shows a credit balance as three rows (current, reserved and available), each with a tinted dot
 * label and an amount, plus a bar chart of the same values. All colors and chart styles come from
 * one BalanceRowStyle. bind sets each row's label and dot before any amounts, so the credit label
 * applied to a negative current amount replaces the text bindRow wrote.
 */
package com.albedor.scd.app.presentation.dashboard.balance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.albedor.tpmw.core.app.presentation.barchart.BarChartView;
import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.CreditBalance;
import com.albedor.tpmw.issuingaccount.app.balance.BalanceRowStyle;
import com.swisscard.prod.R;

import java.math.BigDecimal;

/*
  CreditBalanceView: Displays a credit balance
 */
public class CreditBalanceView
  extends ConstraintLayout {

  public CreditBalanceView(Context context) {
    this(context, null);
  }

  CreditBalanceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.tpmw_view_credit_balance, this, true);
  }

  private CurrencyAmount formatAmount(BigDecimal amount, CurrencyCode code) {
    return CurrencyAmount.builder()
      .setAmount(amount)
      .setCurrencyCode(code)
      .build();
  }

  private void bindChart(
    CurrencyAmount current, CreditBalance balance, BalanceRowStyle style
  ) {
    BarChartView chartView = this.findViewById(R.id.barChart);
    BarChartView.Values.Builder builder = BarChartView.Values.builder();

    // The current bar is added only for a positive current amount. A current amount of 150 gives
    // three bars; a current amount of 0 or -20 gives just the reserved and available bars.
    if (current.getAmount().compareTo(BigDecimal.ZERO) > 0) {
      builder.addItem(
        balance.getCurrent().doubleValue(),
        style.reservedLabelRes()
      );
    }

    builder
      .addItem(
        balance.getReserved().doubleValue(), style.amountStyleRes()
      )
      .addItem(
        balance.getAvailable().doubleValue(), style.availableLabelRes()
      );

    chartView.setValues(builder.build());
  }

  private void bindRow(
    View rowView, String text, int tintColor
  ) {

    Context context = getContext();
    Drawable dot = ContextCompat.getDrawable(context, R.drawable.tpmw_shape_dot_default);

    // getDrawable may return null; the label then gets no start drawable.
    if (dot != null) {
      // mutate() gives this row its own drawable state, so tinting one dot leaves the other dots,
      // loaded from the same resource, with their own colors.
      dot.mutate().setTint(tintColor);
    }

    TextView label = (TextView) rowView.findViewById(R.id.label);
    // Places the dot on the start side, which follows the layout direction, at the drawable's
    // intrinsic size.
    label.setCompoundDrawablesRelativeWithIntrinsicBounds(dot, null, null, null);
    label.setText(text);
  }

  public void bind(CreditBalance data, CurrencyCode code, BalanceRowStyle colors) {
    // bind label, dot and color to rows
    View currentRowView = findViewById(R.id.current);
    bindRow(
      currentRowView,
      getContext().getString(R.string.issuingAccount_balance_currentLabel), colors.reservedLabelRes()
    );

    View reservedRowView = findViewById(R.id.reserved);
    bindRow(
      reservedRowView,
      getContext().getString(R.string.issuingAccount_balance_reservedLabel), colors.amountStyleRes()
    );

    View availableRowView = findViewById(R.id.available);
    bindRow(
      availableRowView,
      getContext().getString(R.string.issuingAccount_balance_availableLabel), colors.availableLabelRes()
    );

    CurrencyAmount current = formatAmount(data.getCurrent(), code);
    CurrencyAmount reserved = formatAmount(data.getReserved(), code);
    CurrencyAmount available = formatAmount(data.getAvailable(), code);

    // Must run after bindRow above: for a negative current amount it overwrites the label text
    // that bindRow just set with the credit label.
    BalanceBinder.bindCreditAmount(
      (CurrencyAmountView) currentRowView.findViewById(R.id.amount),
      colors.currentColors(),
      formatAmount(data.getCurrent(), code),
      currentRowView.findViewById(R.id.label)
    );

    // The already-built current amount is used only for its sign; the bar values are read again
    // from the balance itself.
    bindChart(current, data, colors);

    BalanceBinder.bindAmount(
      (CurrencyAmountView) reservedRowView.findViewById(R.id.amount),
      colors.reservedColors(),
      reserved
    );

    BalanceBinder.bindAmount(
      (CurrencyAmountView) availableRowView.findViewById(R.id.amount),
      colors.availableColors(),
      available
    );

    // Render currency code
    CurrencyAmountView currencyView = this.findViewById(R.id.currencyCode);
    currencyView.setCurrencyCode(code);
  }
}
