package com.albedor.scd.app.presentation.selfservices.address;

import com.albedor.scd.app.core.base.ErrorView;

public interface AddressFormView extends ErrorView {

    /**
     * Shows field-level form errors, alongside the errors handled by ErrorView.
     */
    void showFormErrors();
}
