package com.albedor.tpmw.issuingaccount.app.balance;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.PrepaidBalance;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

import java.math.BigDecimal;

/**
 * A view that displays prepaid card balances: <ul> <li>available balance <li>reserved amount <li>currency code </ul>
 */
public class PrepaidBalanceView extends ConstraintLayout {

    /**
     * Passes null attributes, so the layout is inflated with no XML attributes applied.
     */
    PrepaidBalanceView(Context context) {
        this(context, null);
    }

    PrepaidBalanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the findViewById calls in bindBalances find the inflated
        // children under this view.
        LayoutInflater.from(context).inflate(R.layout.tpmw_view_prepaid_balance, this, true);
    }

    /**
     * Both amounts use the same currency code, the one passed to bindBalances.
     */
    private CurrencyAmount toCurrencyAmount(BigDecimal amount, CurrencyCode currencyCode) {
        return CurrencyAmount.builder().setAmount(amount).setCurrencyCode(currencyCode).build();
    }

    /**
     * Binds the available and reserved amounts, each with its own BalanceColorConfig, and shows
     * the currency code on its own. Unlike the credit view, there are no dots and no chart here.
     */
    void bindBalances(PrepaidBalance prepaidBalance, CurrencyCode currencyCode, PrepaidBalanceColors balanceColors) {
        CurrencyAmount availableAmount = toCurrencyAmount(prepaidBalance.getAvailable(), currencyCode);
        CurrencyAmount reservedAmount = toCurrencyAmount(prepaidBalance.getReserved(), currencyCode);
        CurrencyAmountBinder.bindWithValueColor((CurrencyAmountView) findViewById(R.id.availableBalance),
                balanceColors.availableColor(),
                availableAmount);
        CurrencyAmountBinder.bindWithValueColor((CurrencyAmountView) findViewById(R.id.reservedAmount),
                balanceColors.reservedColor(),
                reservedAmount);
        ((CurrencyAmountView) findViewById(R.id.currencyCode)).setCurrencyCode(currencyCode);
    }

    /**
     * Color configs for the two prepaid amounts; get instances through builder().
     */
    public abstract static class PrepaidBalanceColors {

        public static Builder builder() {
            return new AvailableReservedColorsConfig.Builder();
        }

        public abstract BalanceColorConfig availableColor();

        public abstract BalanceColorConfig reservedColor();

        /**
         * Builder for {@link PrepaidBalanceView.PrepaidBalanceColors}.
         */
        public abstract static class Builder {

            /**
             * Sets the {@link BalanceColorConfig} for the available balance.
             *
             * @param valueColorConfig the color config
             * @return this {@code Builder} object
             */
            public abstract Builder setAvailableColor(BalanceColorConfig valueColorConfig);

            /**
             * Sets the {@link BalanceColorConfig} for the reserved balance.
             *
             * @param valueColorConfig the color config
             * @return this {@code Builder} object
             */
            public abstract Builder setReservedColor(BalanceColorConfig valueColorConfig);

            /**
             * Build the {@link PrepaidBalanceView.PrepaidBalanceColors}.
             *
             * @return the built model
             */
            public abstract PrepaidBalanceColors build();
        }

    }

}
