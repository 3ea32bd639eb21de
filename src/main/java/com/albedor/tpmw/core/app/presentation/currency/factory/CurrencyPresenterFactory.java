package com.albedor.tpmw.core.app.presentation.currency.factory;

import com.albedor.tpmw.core.app.presentation.currency.CurrencyPresenter;
import com.albedor.tpmw.core.app.presentation.currency.impl.CurrencyPresenterImpl;
import com.albedor.tpmw.core.setup.TpmwCoreApp;

public final class CurrencyPresenterFactory {

    /**
     * Create a new instance of the {@link com.albedor.tpmw.core.app.presentation.currency.CurrencyPresenter}.
     *
     * @return the {@link com.albedor.tpmw.core.app.presentation.currency.CurrencyPresenter} implementation
     */
    public static CurrencyPresenter create() {
        // Reads the formatter from TpmwCoreApp's core dependency on every call, and each call
        // returns a new presenter.
        return CurrencyPresenterImpl.of(TpmwCoreApp.getCoreDependency().getCurrencyFormatter());
    }
}
