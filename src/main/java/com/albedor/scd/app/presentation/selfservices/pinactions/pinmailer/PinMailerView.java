/*
 * Callbacks the PIN mailer presenter drives on its screen: a loading indicator around requests,
 * the loaded mailer details, a confirmation carrying person and mailing data, success, an
 * invalid-code error, and the generic errors inherited from ErrorView.
 */
package com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.presentation.selfservices.pinactions.pinmailer.model.PinMailerViewModel;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.MailingInfo;
import com.albedor.scd.app.services.selfservices.SelfServiceUtil.PersonInfo;

public interface PinMailerView extends ErrorView {

  void showLoading();

  void showPinMailerConfirmation(PersonInfo personInfo, MailingInfo mailingInfo);

  void showPinMailerSuccess();

  void showPinMailerInfo(PinMailerViewModel viewModel);

  void showInvalidCodeError();

  void hideLoading();
}
