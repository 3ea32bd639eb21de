/*
 * Abstract presenter contract for 3ds registration: starting registration, checking authorization
 * and authenticating with a PIN.
 */
package com.albedor.scd.app.ui.threeds.registration;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class ThreeDsPresenter extends BasePresenter<ThreeDsView> {

    public abstract void startRegistration();

    public abstract void checkAuthorization();

    public abstract void startPinAuth(String pin);
}
