/*
 * Formats amounts and currency codes through a CurrencyFormatter and hands each resulting string
 * to the attached CurrencyView through postText. Every public method is one formatter call
 * followed by postText, and the presenter keeps no state beyond the formatter.
 */
package com.albedor.tpmw.core.app.presentation.currency.impl;

import com.albedor.tpmw.core.app.presentation.currency.CurrencyPresenter;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.currency.CurrencyFormatter;
import com.albedor.tpmw.core.currency.CurrencyFormatter.CurrencyStyle;
import com.albedor.tpmw.core.currency.CurrencyFormatter.Decimals;
import com.albedor.tpmw.core.currency.CurrencyFormatter.SignMode;

public class CurrencyPresenterImpl extends CurrencyPresenter {
    private CurrencyFormatter service;

    CurrencyPresenterImpl(CurrencyFormatter service) {
        this.service = service;
    }

    public static CurrencyPresenterImpl of(CurrencyFormatter service) {
        return new CurrencyPresenterImpl(service);
    }

    private void postText(String text) {
        runWithView(view -> view.showText(text));
    }
    @Override
    public void showAmount(CurrencyAmount amount) {
        postText(service.formatWithStyle(amount, CurrencyStyle.NO));
    }

    @Override
    public void showAmountDetailed(CurrencyAmount amount) {
        // The detailed form is the only one that sets decimals and sign mode explicitly;
        // showAmount passes the same style to formatWithStyle alone.
        postText(service.formatWithSignMode(
                amount, CurrencyStyle.NO, Decimals.YES, SignMode.NON));
    }

    @Override
    public void showAbbreviatedAmount(CurrencyAmount amount) {
        postText(service.format(amount));
    }

    @Override
    public void setCurrencyCode(CurrencyCode currencyCode) {
        // The code is not stored; its symbol is sent to the view as text, just like the amounts.
        postText(service.getSymbol(currencyCode));
    }
}
