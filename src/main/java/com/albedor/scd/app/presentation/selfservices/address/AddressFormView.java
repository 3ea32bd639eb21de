package com.albedor.scd.app.presentation.selfservices.address;

import com.albedor.scd.app.core.base.ErrorView;

public interface AddressFormView extends ErrorView {

    /**
     * Called once the bank took the change; the screen then confirms it. Errors go through
     * ErrorView.
     */
    void showFormErrors();
}
