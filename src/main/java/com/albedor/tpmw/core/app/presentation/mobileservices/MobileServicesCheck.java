package com.albedor.tpmw.core.app.presentation.mobileservices;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Checks if the mobile services are enabled.
 */
public abstract class MobileServicesCheck extends BasePresenter<MobileServicesListener> {

    /**
     * The outcome is reported to the MobileServicesListener view, not returned.
     */
    public abstract void check();

}
