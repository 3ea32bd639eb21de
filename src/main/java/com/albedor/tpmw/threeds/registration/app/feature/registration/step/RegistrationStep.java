package com.albedor.tpmw.threeds.registration.app.feature.registration.step;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

/**
 * A presenter for one registration step, started through execute.
 */
public abstract class RegistrationStep extends BasePresenter {

  public abstract void execute();
}
