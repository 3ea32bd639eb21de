/*
 * Defines the presenter contract for the payment instructions screen: given an integrator
 * issuing-account id, it loads an account name for the PaymentInstructionsView.
 */
package com.albedor.scd.app.presentation.statements;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class PaymentInstructionsPresenter extends BasePresenter<PaymentInstructionsView> {

    public abstract void loadAccountName(String integratorIssuingAccountId);

}
