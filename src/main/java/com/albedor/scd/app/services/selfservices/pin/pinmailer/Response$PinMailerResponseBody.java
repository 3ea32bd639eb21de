package com.albedor.scd.app.services.selfservices.pin.pinmailer;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

/**
 * Base abstract class for responses of the PIN mailer service.
 */
public abstract class Response$PinMailerResponseBody implements MwsPayload {

  public SelfServiceUtil.PersonInfo personInfo;
  public SelfServiceUtil.MailingInfo mailingInfo;
  /**
   * Gson fills these fields from the payload and leaves any field missing from the JSON as null.
   */
  public SelfServiceUtil.FailureInfos[] failureInfos;
}
