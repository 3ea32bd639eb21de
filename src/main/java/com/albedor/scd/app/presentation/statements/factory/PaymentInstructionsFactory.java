/*
 * Wires the payment instructions presenter by taking the statements issuing-account list filter
 * from IssuingAccountApp's dependency and passing it to DefaultPaymentInstructionsPresenter. Each
 * call returns a new presenter.
 */
package com.albedor.scd.app.presentation.statements.factory;

import com.albedor.scd.app.presentation.statements.PaymentInstructionsPresenter;
import com.albedor.scd.app.presentation.statements.presenter.DefaultPaymentInstructionsPresenter;
import com.albedor.tpmw.issuingaccount.IssuingAccountListFilter;
import com.albedor.tpmw.issuingaccount.app.IssuingAccountApp;

public final class PaymentInstructionsFactory {
    public static PaymentInstructionsPresenter create() {
        IssuingAccountListFilter issuingAccountListFilter = IssuingAccountApp.getIssuingAccountDependency().getStatements();
        return new DefaultPaymentInstructionsPresenter(issuingAccountListFilter);
    }
}
