/*
 * Immutable reply to a cancel request, pairing case details with an optional array of failure
 * entries.
 */
package com.albedor.scd.app.services.casehistory.network.cancelcase;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

import kotlin.jvm.internal.Intrinsics;

public final class Response$CancelHistoryCaseResponseBody implements MwsPayload {
    /**
     * May be null, because the constructor checks only caseInfo.
     */
    private final SelfServiceUtil.FailureInfos[] failureInfos;

    private final SelfServiceUtil.CaseInfo caseInfo;

    public Response$CancelHistoryCaseResponseBody(SelfServiceUtil.FailureInfos[] failureInfos, SelfServiceUtil.CaseInfo caseInfo) {
        Intrinsics.checkNotNullParameter(caseInfo, "caseInfo");
        this.failureInfos = failureInfos;
        this.caseInfo = caseInfo;
    }

    public final SelfServiceUtil.CaseInfo getCaseInfo() {
        return this.caseInfo;
    }

    /**
     * Returns the stored array itself, not a copy, so element changes made by a caller are visible
     * through this object.
     */
    public final SelfServiceUtil.FailureInfos[] getFailureInfos() {
        return this.failureInfos;
    }
}
