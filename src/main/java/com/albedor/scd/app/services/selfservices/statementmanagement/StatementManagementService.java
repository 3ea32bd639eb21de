/*
 * Contract for reading an account's statement delivery setting and for submitting a change to it;
 * both calls can fail with CoreException.
 */
package com.albedor.scd.app.services.selfservices.statementmanagement;

import com.albedor.tpmw.core.errors.CoreException;

public interface StatementManagementService {
    Response$StatementManagementSubmitResponseBody updateDelivery(String accountId, String modifyAction)
            throws CoreException;

    Response$StatementManagementInfoResponseBody getDelivery(String accountId)
            throws CoreException;
}
