package com.albedor.tpmw.issuingaccount.app.ui.account;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Presenter: Issuing account.
 * Handles the event for issuing account updates.
 */
public abstract class AccountPresenter extends BasePresenter<AccountView> {

    /**
     * Loads the issuing account and updates the view with the result.
     */
    public abstract void load();
}
