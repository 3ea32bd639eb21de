package com.albedor.scd.app.services.selfservices.cardreplacement;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;

/** Model class for a card replacement submit response from MWS */
public class Response$CardReplacementSubmitResponseBody extends Response$CardReplacementResponseBody {
  /**
   * Submit-only fields; both stay null when the response omits them.
   */
  public SelfServiceUtil.ReplacementAgreement replacementAgreement;
  public SelfServiceUtil.CaseInfo caseInfo;
}
