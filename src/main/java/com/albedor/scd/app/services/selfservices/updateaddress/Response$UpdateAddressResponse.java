/*
 * Immutable result of an address submission; Gson reads it from the reply payload and sets the
 * final fields by their names, failureInfos and caseInfo.
 */
package com.albedor.scd.app.services.selfservices.updateaddress;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

public final class Response$UpdateAddressResponse implements MwsPayload {

    private final SelfServiceUtil.FailureInfos[] failureInfos;
    private final SelfServiceUtil.CaseInfo caseInfo;

    public Response$UpdateAddressResponse(
        SelfServiceUtil.FailureInfos[] failureInfos,
        SelfServiceUtil.CaseInfo caseInfo) {
        this.failureInfos = failureInfos;
        this.caseInfo = caseInfo;
    }

    public final SelfServiceUtil.CaseInfo getCaseInfo() {
        return caseInfo;
    }

    /**
     * Returns the held array itself, so a caller that changes its elements changes this response
     * too.
     */
    public final SelfServiceUtil.FailureInfos[] getFailureInfos() {
        return failureInfos;
    }
}
