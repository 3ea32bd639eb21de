package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.scd.app.casehistory.model.HistoryCase;

/**
 * Reads a case status as the bank and the case store name it.
 */
public final class StatusParser {

    private StatusParser() {
    }

    /**
     * A status this app does not know yet is shown as UNDEFINED rather than losing the case.
     */
    public static HistoryCase.CaseStatus parse(String value) {
        for (HistoryCase.CaseStatus status : HistoryCase.CaseStatus.values()) {
            if (status.name().equals(value)) {
                return status;
            }
        }
        return HistoryCase.CaseStatus.UNDEFINED;
    }
}
