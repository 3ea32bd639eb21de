/*
 * Abstract presenter bound to an SsoCallback view; subclasses implement authenticate and report
 * its outcome through that callback.
 */
package com.albedor.scd.app.launch.sso;

import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * Base presenter for the sso authentication.
 */
public abstract class SsoAuthenticator extends BasePresenter<SsoCallback> {

    public abstract void authenticate(BiometryAuthRequest authRequest);

}
