/*
 * Contract for fetching history cases for an id; may throw CoreException.
 */
package com.albedor.scd.app.services.casehistory.network.getcases;

import com.albedor.tpmw.core.errors.CoreException;

public interface HistoryCaseService {
    Response.HistoryCaseResponseBody fetchHistoryCases(String id) throws CoreException;
}
