/*
 * Presenter contract for SignatureCheckView, whose start() begins the check.
 */
package com.albedor.tpmw.core.app.presentation.verify.apps;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class SignatureCheckPresenter extends BasePresenter<SignatureCheckView> {

  public abstract void start();
}
