/*
 * Presenter contract for the widget: the fragment calls load or refresh after a successful bind
 * and reads getProgram to pick texts and intents.
 */
package com.albedor.scd.app.loyaltypay.widget;

import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class LoyaltyPayPresenter extends BasePresenter<LoyaltyPayView> {

  public abstract void load();

  public abstract void refresh();

  public abstract LoyaltyProgram getProgram();
}
