/*
 * Sends statement delivery requests to the statementmanagement service through
 * SelfServiceUtil.sendCustomRequest and maps each reply payload into a typed response body with
 * Gson. Each method builds a flat JSON object from its string arguments, names its operation
 * (getdelivery or updatedelivery) and converts the body's payload field into the matching response
 * class. A CoreException from sending passes straight to the caller.
 */
package com.albedor.scd.app.services.selfservices.statementmanagement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.albedor.scd.app.services.selfservices.SelfServiceUtil;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public class StatementManagementClient implements StatementManagementService {
    private final CustomRequestV2 customRequest;

    /**
     * One Gson, created in the constructor, is reused by both methods for every reply.
     */
    private final Gson gson;

    public StatementManagementClient(CustomRequestV2 customRequest) {
        this.customRequest = customRequest;
        gson = new Gson();
    }


    @Override
    public Response$StatementManagementSubmitResponseBody updateDelivery(String accountId, String modifyAction) throws CoreException {
        JsonObject payloadMap = new JsonObject();
        // Both arguments go out as JSON strings under exactly these keys, so renaming a key
        // changes the request the service receives.
        payloadMap.add("accountId", new JsonPrimitive(accountId));
        payloadMap.add("modifyAction", new JsonPrimitive(modifyAction));
        MwsResponse<CustomRequestV2.ResponseBody> rawResponse = SelfServiceUtil.sendCustomRequest(
                customRequest,
                "statementmanagement",
                "updatedelivery",
                payloadMap
        );

        return gson.fromJson(rawResponse.getBody().payload,
                Response$StatementManagementSubmitResponseBody.class);
    }

    @Override
    public Response$StatementManagementInfoResponseBody getDelivery(String accountId) throws CoreException {
        JsonObject payloadMap = new JsonObject();
        payloadMap.add("accountId", new JsonPrimitive(accountId));
        MwsResponse<CustomRequestV2.ResponseBody> rawResponse = SelfServiceUtil.sendCustomRequest(
                customRequest,
                "statementmanagement",
                "getdelivery",
                payloadMap
        );

        return gson.fromJson(rawResponse.getBody().payload,
                Response$StatementManagementInfoResponseBody.class);
    }
}
