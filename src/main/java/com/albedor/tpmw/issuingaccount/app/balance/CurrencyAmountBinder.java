/*
 * Writes a CurrencyAmount into a CurrencyAmountView and sets its text color in one of two ways:
 * neutral uses setAmount with a fixed color, and the other uses setAmountDetailed with a color
 * taken from a BalanceColorConfig.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.issuingaccount.app.balance.color.BalanceColorConfig;

final class CurrencyAmountBinder {

    static void bindNeutral(CurrencyAmountView view, int textColor, CurrencyAmount value) {
        view.setAmount(value);

        view.setTextColor(textColor);
    }

    static void bindWithValueColor(CurrencyAmountView view, BalanceColorConfig config,
                                   CurrencyAmount value) {

        view.setAmountDetailed(value);
        // colorFor receives the amount converted with doubleValue(), so the color is chosen from a
        // double rather than from the exact amount.
        view.setTextColor(config.colorFor(value.getValue().doubleValue()));
    }
}
