package com.albedor.tpmw.issuingaccount.app.presentation.accounts;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Base for presenters that drive an IssuingAccountView; subclasses decide how loading and syncing
 * are carried out.
 */
public abstract class IssuingAccountPresenter extends BasePresenter<IssuingAccountView> {

    /**
     * Shows the loading state, loads the issuing accounts and requests a sync of them.
     */
    public abstract void loadAndSync();

    /**
     * Requests a forced sync of the issuing accounts.
     */
    public abstract void forceSync();
}
