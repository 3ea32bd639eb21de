/*
 * Abstract presenter for biometric authentication, driving a BiometricView and accepting the
 * Signature to authenticate with.
 */
package com.albedor.tpmw.authentication.app.biometric;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

import java.security.Signature;

public abstract class BiometricPresenter extends BasePresenter<BiometricView> {

    public abstract void authenticate(Signature signature);
}
