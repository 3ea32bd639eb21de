/*
 * Read access to stored case history: look up one case by id or get the whole history list.
 */
package com.albedor.scd.app.casehistory2;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.scd.app.casehistory.list2.ScdCaseHistoryList;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

public interface CaseHistoryService {

  HistoryCase getCase(TextValue paramTextValue) throws CoreException;

  ScdCaseHistoryList getHistory() throws CoreException;
}
