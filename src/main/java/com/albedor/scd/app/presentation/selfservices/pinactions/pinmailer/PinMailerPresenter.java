/*
 * Abstract presenter contract for the PIN mailer screen: load mailer details by an id, then submit
 * an entered code.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer;

import com.albedor.scd.app.core.base.BasePresenter;

public abstract class PinMailerPresenter extends BasePresenter<PinMailerView> {

  public abstract void loadPinMailerInfo(String pinMailerId);

  public abstract void submitPinMailerCode(String code);

}
