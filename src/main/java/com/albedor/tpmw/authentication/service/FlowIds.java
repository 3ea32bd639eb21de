package com.albedor.tpmw.authentication.service;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.mws.v2.BaseExecutorV2;

/**
 * The flow a login started without one belongs to: the one the server names in the start response.
 */
final class FlowIds {

    private static final String LOGIN_USE_CASE = "LOGIN";

    private FlowIds() {
    }

    static AuthFlowId of(BaseExecutorV2.ResponseBody response) {
        String originalRequestId = response.originalRequestId != null ? response.originalRequestId : response.requestId;
        String originalUseCase = response.originalUseCase != null ? response.originalUseCase : LOGIN_USE_CASE;
        return AuthFlowId.create(originalRequestId, originalUseCase);
    }
}
