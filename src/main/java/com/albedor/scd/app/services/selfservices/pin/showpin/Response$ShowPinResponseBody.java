/*
 * Immutable holder for the show-PIN reply, with getters for the case record and the list of
 * failure details.
 */
package com.albedor.scd.app.services.selfservices.pin.showpin;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Response$ShowPinResponseBody implements MwsPayload {

  private final SelfServiceUtil.CaseInfo caseInfo;
  private final List<SelfServiceUtil.FailureInfos> failureInfos;


  /**
   * The non-null check runs only when this constructor is called. Gson creates this class without
   * calling it, because there is no no-argument constructor, so a parsed reply can still carry a
   * null caseInfo or a null failureInfos.
   */
  public Response$ShowPinResponseBody(SelfServiceUtil.CaseInfo caseInfo, List<? extends SelfServiceUtil.FailureInfos> failureInfos) {
    Intrinsics.checkNotNullParameter(caseInfo, "caseInfo");
    this.caseInfo = caseInfo;
    this.failureInfos = (List<SelfServiceUtil.FailureInfos>) failureInfos;
  }

  public final SelfServiceUtil.CaseInfo getCaseInfo() {
    return caseInfo;
  }

  public final List<SelfServiceUtil.FailureInfos> getFailureInfos() {
    return failureInfos;
  }
}
