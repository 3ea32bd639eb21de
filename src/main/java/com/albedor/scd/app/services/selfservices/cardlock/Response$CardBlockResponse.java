package com.albedor.scd.app.services.selfservices.cardlock;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.mws.MwsPayload;

/** Model class for card block / unblock response from MWS */
public final class Response$CardBlockResponse implements MwsPayload {

    /**
     * Null when the JSON has no failureInfos. Both card handlers treat a non-empty array as a
     * failure.
     */
    private SelfServiceUtil.FailureInfos[] failureInfos;

    public SelfServiceUtil.FailureInfos[] getFailureInfos() {
        return failureInfos;
    }

    public void setFailureInfos(SelfServiceUtil.FailureInfos[] failureInfos) {
        this.failureInfos = failureInfos;
    }
}
