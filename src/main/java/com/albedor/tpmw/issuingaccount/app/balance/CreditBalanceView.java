/*
 * Shows a credit card's available, reserved and current balances as three labelled amounts plus a
 * bar chart. The constructors inflate the layout and load three separate mutable dot drawables.
 * bindBalances then turns each BigDecimal into a CurrencyAmount in the given currency, tints each
 * label's dot with the matching color from CreditBalanceColors, binds the amounts through
 * CurrencyAmountBinder and passes the three values to the chart. The dot fields are set once at
 * construction, and every later bind retints those same drawables.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.barchart.BarChartView;
import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.issuingaccount.CreditBalance;
import com.albedor.tpmw.issuingaccount.app.R;

import java.math.BigDecimal;

/**
 * A view that displays credit card balances: <ul> <li>available balance <li>reserved amount <li>current balance </ul>
 */
public class CreditBalanceView extends ConstraintLayout {

    /**
     * There is one drawable per label because each is tinted with a different color; a single
     * shared instance would end up showing only the last tint on all three labels.
     */
    private Drawable availableDot;
    private Drawable reservedDot;
    private Drawable currentDot;

    CreditBalanceView(Context context) {
        this(context, null);
    }

    CreditBalanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other constructors delegate here with null attrs and a defStyleAttr of 0. Inflating with
     * attachToRoot set to true adds the layout's children directly to this view, which is what
     * lets bindBalances find them with findViewById.
     */
    CreditBalanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tpmw_view_credit_balance_v2, this, true);
        availableDot = loadDotDrawable(context);
        reservedDot = loadDotDrawable(context);
        currentDot = loadDotDrawable(context);
    }

    private CurrencyAmount toCurrencyAmount(BigDecimal amount, CurrencyCode currencyCode) {
        return CurrencyAmount.builder().setAmount(amount).setCurrencyCode(currencyCode).build();
    }

    /**
     * The CreditBalance parameter is named chargeBalance. All three amounts share currencyCode.
     * The available and reserved amounts are always bound neutrally with their chart colors, while
     * the current amount depends on the over-limit check below.
     */
    void bindBalances(CreditBalance chargeBalance, CurrencyCode currencyCode, CreditBalanceColors balanceColors) {
        CurrencyAmount availableAmount = toCurrencyAmount(chargeBalance.getAvailable(), currencyCode);
        CurrencyAmount reservedAmount = toCurrencyAmount(chargeBalance.getReserved(), currencyCode);
        CurrencyAmount currentAmount = toCurrencyAmount(chargeBalance.getCurrent(), currencyCode);

        TextView availableLabel = findViewById(R.id.availableBalanceLabel);
        TextView reservedLabel = findViewById(R.id.reservedBalanceLabel);
        TextView currentLabel = findViewById(R.id.currentBalanceLabel);
        tintDot(availableLabel, availableDot, balanceColors.availableColor());
        tintDot(reservedLabel, reservedDot, balanceColors.reservedColor());
        tintDot(currentLabel, currentDot, balanceColors.currentColor());

        CurrencyAmountView availableCurrencyAmountView = findViewById(R.id.availableBalanceAmount);
        CurrencyAmountView reservedCurrencyAmountView = findViewById(R.id.reservedBalanceAmount);
        CurrencyAmountView currentCurrencyAmountView = findViewById(R.id.currentBalanceAmount);
        CurrencyAmountBinder.bindNeutral(availableCurrencyAmountView, balanceColors.availableColor(), availableAmount);
        CurrencyAmountBinder.bindNeutral(reservedCurrencyAmountView, balanceColors.reservedColor(), reservedAmount);
        // An over-limit current balance skips bindNeutral: its amount is set directly and drawn in
        // currentAmountColor rather than currentColor, so it gets its own text color.
        if (chargeBalance.isCurrentOverLimit()) {
            currentCurrencyAmountView.setAmount(currentAmount);
            currentCurrencyAmountView.setTextColor(balanceColors.currentAmountColor());
        } else {
            CurrencyAmountBinder.bindNeutral(currentCurrencyAmountView, balanceColors.currentColor(), currentAmount);
        }

        BarChartView barChartView = findViewById(R.id.barChart);
        // Items are added as available, reserved, current, using the same colors as the label dots
        // so each chart item matches its label. The values are converted to double only for the
        // chart.
        barChartView.setValues(BarChartView.Values.builder()
            .addItem(chargeBalance.getAvailable().doubleValue(), balanceColors.availableColor())
            .addItem(chargeBalance.getReserved().doubleValue(), balanceColors.reservedColor())
            .addItem(chargeBalance.getCurrent().doubleValue(), balanceColors.currentColor())
            .build());
    }

    /**
     * Returns null if ContextCompat finds no drawable. mutate() gives this instance its own state,
     * so tinting it does not change other drawables loaded from the same resource. Throws
     * NullPointerException on a null context.
     */
    private Drawable loadDotDrawable(Context context) {
        Preconditions.checkNotNull(context, "Context is null");
        Drawable dot = ContextCompat.getDrawable(context, R.drawable.tpmw_shape_dot_default);
        return dot == null ? null : dot.mutate();
    }

    /**
     * Throws NullPointerException if loadDotDrawable returned null. The dot is placed at the
     * label's start edge at its intrinsic size, and the other three compound drawable slots are
     * cleared.
     */
    private void tintDot(TextView label, Drawable dotDrawable, int color) {
        Preconditions.checkNotNull(dotDrawable, "Dot is null");
        dotDrawable.setTint(color);
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(dotDrawable, null, null, null);
    }

    /**
     * These are plain ColorInt values rather than sign-dependent BalanceColorConfig objects.
     * builder() hands out a ChartColorsConfig.Builder.
     */
    public abstract static class CreditBalanceColors {

        public static Builder builder() {
            return new ChartColorsConfig.Builder();
        }

        @ColorInt
        public abstract int availableColor();

        @ColorInt
        public abstract int reservedColor();

        @ColorInt
        public abstract int currentColor();

        /**
         * Read only for the current amount's text when the current balance is over limit.
         */
        @ColorInt
        public abstract int currentAmountColor();

        /**
         * Builder for {@link CreditBalanceView.CreditBalanceColors}.
         */
        public abstract static class Builder {

            /**
             * Sets the available balance color.
             *
             * @param color the color
             * @return this {@code Builder} object
             */
            public abstract Builder setAvailableColor(@ColorInt int color);

            /**
             * Sets the reserved balance color.
             *
             * @param color the color
             * @return this {@code Builder} object
             */
            public abstract Builder setReservedColor(@ColorInt int color);

            /**
             * Sets the current balance color.
             *
             * @param color the color
             * @return this {@code Builder} object
             */
            public abstract Builder setCurrentColor(@ColorInt int color);

            /**
             * Sets the current amount color.
             *
             * @param color the color
             * @return this {@code Builder} object
             */
            public abstract Builder setCurrentAmountColor(@ColorInt int color);

            /**
             * Build the {@link CreditBalanceView.CreditBalanceColors}.
             *
             * @return the built model
             */
            public abstract CreditBalanceColors build();
        }
    }

}
