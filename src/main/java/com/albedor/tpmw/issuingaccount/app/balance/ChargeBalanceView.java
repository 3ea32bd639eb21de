package com.albedor.tpmw.issuingaccount.app.balance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.ChargeBalance;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

import java.math.BigDecimal;

/**
 * A view that displays charge card balances: <ul> <li>current balance <li>reserved amount <li>currency code </ul>
 */
public class ChargeBalanceView extends ConstraintLayout {

    /**
     * Passes null attributes, so the layout is inflated with no XML attributes applied.
     */
    ChargeBalanceView(Context context) {
        this(context, null);
    }

    ChargeBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the inflated children sit directly under this view; the
        // findViewById calls in bindBalances depend on that.
        LayoutInflater.from(context).inflate(R.layout.tpmw_view_charge_balance, this, true);
    }

    /**
     * Both amounts take the one currency code passed to bindBalances, so they always show the same
     * currency.
     */
    private CurrencyAmount toCurrencyAmount(BigDecimal amount, CurrencyCode currencyCode) {
        return CurrencyAmount.builder().setAmount(amount).setCurrencyCode(currencyCode).build();
    }

    /**
     * Binds the current balance and the reserved amount, each with its own BalanceColorConfig from
     * the model, and shows the currency code in its own view.
     */
    void bindBalances(ChargeBalance chargeBalance, CurrencyCode currencyCode, ChargeBalanceModel model) {
        CurrencyAmountBinder.bindWithValueColor((CurrencyAmountView) findViewById(R.id.currentBalance),
                model.currentBalanceColor(),
                toCurrencyAmount(chargeBalance.getCurrent(), currencyCode));
        CurrencyAmountBinder.bindWithValueColor((CurrencyAmountView) findViewById(R.id.reservedAmount),
                model.reservedAmountColor(),
                toCurrencyAmount(chargeBalance.getReserved(), currencyCode));
        ((CurrencyAmountView) findViewById(R.id.currencyCode)).setCurrencyCode(currencyCode);
    }

    /**
     * Color configs for the two charge amounts; get instances through builder().
     */
    public abstract static class ChargeBalanceModel {

        public static ChargeBalanceModel.Builder builder() {
            return new ChargeBalanceModelValue.Builder();
        }

        public abstract BalanceColorConfig currentBalanceColor();

        public abstract BalanceColorConfig reservedAmountColor();

        /**
         * Builder for {@link ChargeBalanceView.ChargeBalanceModel}.
         */
        public abstract static class Builder {

            /**
             * Sets the {@link BalanceColorConfig} for the current balance.
             *
             * @param valueColorConfig the color config
             * @return this {@code Builder} object
             */
            public abstract Builder setCurrentBalanceColor(BalanceColorConfig valueColorConfig);

            /**
             * Sets the {@link BalanceColorConfig} for the reserved amount.
             *
             * @param valueColorConfig the color config
             * @return this {@code Builder} object
             */
            public abstract Builder setReservedAmountColor(BalanceColorConfig valueColorConfig);

            /**
             * Build the {@link ChargeBalanceModel}.
             *
             * @return the built model
             */
            public abstract ChargeBalanceModel build();
        }
    }

}
