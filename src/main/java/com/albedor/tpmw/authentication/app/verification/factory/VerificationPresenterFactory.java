/*
 * Creates a verification presenter for one auth step, backed by the verification manager obtained
 * through AuthApp.getDependency().
 */
package com.albedor.tpmw.authentication.app.verification.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.verification.VerificationPresenter;
import com.albedor.tpmw.authentication.app.verification.impl.VerificationPresenterImpl;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.verification.VerificationManager;

public final class VerificationPresenterFactory {

    public static VerificationPresenter create(AuthStep step) {
        VerificationManager verificationManager = AuthApp.getDependency().getVerificationManager();
        // Goes through the static create because the presenter's constructor is package-private
        // and this factory sits in another package.
        return VerificationPresenterImpl.create(step, verificationManager);
    }

}
