/*
 * Abstract presenter contract for the reset screen with a single load operation.
 */
package com.albedor.scd.app.ui.threeds.reset;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class AccountPresenter extends BasePresenter<AccountView> {
    public abstract void load();
}
