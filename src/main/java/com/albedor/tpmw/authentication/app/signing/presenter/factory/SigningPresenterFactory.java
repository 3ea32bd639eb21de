/*
 * Builds a signing presenter for one authentication step, taking the document service from the
 * app-wide AuthApp dependency and leaving mapper creation to SigningPresenterImpl.create.
 */
package com.albedor.tpmw.authentication.app.signing.presenter.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.signing.presenter.SigningPresenter;
import com.albedor.tpmw.authentication.app.signing.presenter.impl.SigningPresenterImpl;
import com.albedor.tpmw.authentication.flow.AuthStep;

public final class SigningPresenterFactory {

  public static SigningPresenter create(AuthStep authParams) {
    return SigningPresenterImpl.create(authParams,
        AuthApp.getDependency().getDocumentService());
  }
}
