/*
 * Fields shared by the submit and info replacement responses, filled by Gson from the payload
 * JSON. Any key absent from the JSON leaves its field null.
 */
package com.albedor.scd.app.services.selfservices.cardreplacement;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

/** Model class for a card replacement response from MWS */
public abstract class Response$CardReplacementResponseBody implements MwsPayload {
  public SelfServiceUtil.ServiceFee serviceFee;
  public SelfServiceUtil.MailingInfo mailingInfo;
  /**
   * The service does not check this field, so callers must inspect it to detect a failed request.
   */
  public SelfServiceUtil.FailureInfos[] failureInfos;
  public SelfServiceUtil.PersonInfo personInfo;
}
