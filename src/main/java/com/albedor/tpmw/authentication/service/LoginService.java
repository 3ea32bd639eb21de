package com.albedor.tpmw.authentication.service;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Logs in with the identifiers alone (e.g. the remembered user name); the server asks for further
 * steps in the result.
 */
public interface LoginService {

    /**
     * @param authFlowId  the flow the identifiers answer, absent for a new login
     * @param identifiers the identifiers by field id
     * @return the result, with the next step if the server asks for one
     */
    AuthStepResult login(com.google.common.base.Optional<AuthFlowId> authFlowId, BiometryAuthRequest identifiers)
            throws CoreException;
}
