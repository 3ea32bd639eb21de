/*
 * Contract for cancelling a case by its id and returning the parsed reply; may throw
 * CoreException.
 */
package com.albedor.scd.app.services.casehistory.network.cancelcase;

import com.albedor.tpmw.core.errors.CoreException;

public interface CancelHistoryCaseService {
    Response$CancelHistoryCaseResponseBody cancelCase(String id) throws CoreException;
}
