/*
 * Presenter contract for a CurrencyView: each method takes a currency amount or a currency code
 * and has the view show it as text, with three different amount formats.
 */
package com.albedor.tpmw.core.app.presentation.currency;

import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class CurrencyPresenter extends BasePresenter<CurrencyView> {
    public abstract void showAmount(CurrencyAmount amount);

    public abstract void showAmountDetailed(CurrencyAmount amount);

    public abstract void showAbbreviatedAmount(CurrencyAmount amount);

    public abstract void setCurrencyCode(CurrencyCode currencyCode);
}
