/*
 * Abstract presenter that receives the key of the option the user confirmed.
 */
package com.albedor.tpmw.threeds.registration.app.feature.flow;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class CardNavigation extends BasePresenter {

  public abstract void selectCard(String selectedAuthTypeKey);
}
