/*
 * Stateless singleton that sends a loyalty pay call through CustomRequestV2. It addresses the call
 * by the "loyaltyPay" feature and the given endpoint and attaches the JSON payload. A
 * CoreException from sending reaches the caller unchanged.
 */
package com.albedor.scd.app.loyaltypay.request;

import com.google.gson.JsonElement;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.MwsResponse;
import com.albedor.tpmw.mws.v2.custom.CustomRequestV2;

public final class CustomRequestExecutor {
  public static final CustomRequestExecutor INSTANCE = new CustomRequestExecutor();

  private CustomRequestExecutor() {}

  public final MwsResponse<CustomRequestV2.ResponseBody> execute(
      CustomRequestV2 customRequestV2, String endpoint, JsonElement payload)
      throws CoreException {
    return customRequestV2.sendCustomRequest(
        CustomRequestV2.Input.builder()
            .pathParams(CustomRequestV2.PathParams.forFeature("loyaltyPay", endpoint))
            .payload(payload)
            .build());
  }
}
