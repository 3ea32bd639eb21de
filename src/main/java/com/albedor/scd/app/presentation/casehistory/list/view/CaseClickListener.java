package com.albedor.scd.app.presentation.casehistory.list.view;

import com.albedor.tpmw.core.common.TextValue;

/**
 * Told which case a row of the case history list stands for when the user taps it.
 */
public interface CaseClickListener {

    void onCaseClick(TextValue caseId);
}
