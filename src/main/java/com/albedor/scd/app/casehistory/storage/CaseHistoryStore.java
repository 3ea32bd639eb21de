/*
 * Contract for the local case history cache. replaceCases stores a first page with its paging
 * token, and appendCases adds a later page. getSyncState, getCase and getLastSyncTimestamp read
 * stored state back, and clear wipes it.
 */
package com.albedor.scd.app.casehistory.storage;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.list2.ScdCaseHistoryList;
import com.albedor.scd.app.services.casehistory.network.getcases.Response;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.Timestamp;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

public interface CaseHistoryStore {

    ScdCaseHistoryList getSyncState() throws CoreException;

    Timestamp getLastSyncTimestamp();

    void replaceCases(List<Response.HistoryCase> apiCases, final String beforeToken) throws CoreException;

    void appendCases(List<Response.HistoryCase> apiCases, final String beforeToken)
            throws CoreException;

    String getBeforeToken() throws CoreException;

    HistoryCase getCase(TextValue caseId) throws CoreException;

    void clear();

}
