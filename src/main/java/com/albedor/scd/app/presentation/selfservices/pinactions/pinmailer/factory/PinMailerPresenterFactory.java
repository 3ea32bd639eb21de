/*
 * Builds a PinMailerPresenterImpl from its collaborators: the mailer API and the rating manager
 * come from ServiceLocator, and a new view-model mapper is created on each call. The class has
 * only this static method, so every call yields a separate presenter with its own mapper.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.PinMailerPresenter;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model.PinMailerViewModelMapper;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.presenter.PinMailerPresenterImpl;

public final class PinMailerPresenterFactory {

  public static PinMailerPresenter createPresenter() {
    return new PinMailerPresenterImpl(ServiceLocator.getPinMailer(),
                                      new PinMailerViewModelMapper(),
                                      ServiceLocator.getRatingPrompt());
  }
}
