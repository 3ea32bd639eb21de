package com.albedor.scd.app.services.selfservices.pin.pinmailer;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;

/**
 * Contains information about a PIN mailer request and a failure scenario, if present.
 */
public class Response$PinMailerSubmitResponseBody extends Response$PinMailerResponseBody {

  /**
   * Only submit replies carry case info; info replies have no such field.
   */
  public SelfServiceUtil.CaseInfo caseInfo;
}
