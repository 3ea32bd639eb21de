/*
 * Declares the presenter contract for submitting verification data and reporting the outcome to a
 * VerificationView.
 */
package com.albedor.tpmw.authentication.app.verification;

import com.albedor.tpmw.authentication.model.VerificationData;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class VerificationPresenter extends BasePresenter<VerificationView> {

    public abstract void verify(VerificationData data);

}
