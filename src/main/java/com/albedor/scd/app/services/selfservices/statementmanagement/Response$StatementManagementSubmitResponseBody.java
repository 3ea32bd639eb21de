/*
 * Gson fills these two public fields from the updatedelivery reply, matching JSON keys to the
 * field names caseInfo and failureInfos.
 */
package com.albedor.scd.app.services.selfservices.statementmanagement;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

public class Response$StatementManagementSubmitResponseBody implements MwsPayload {
    public SelfServiceUtil.CaseInfo caseInfo;
    public SelfServiceUtil.FailureInfos[] failureInfos;
}
