package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Reads a case type as the bank and the case store name it.
 */
public final class CaseTypeParser {

    private CaseTypeParser() {
    }

    public static HistoryCase.CaseType parse(String value) throws CoreException {
        return EnumParser.parse(HistoryCase.CaseType.class, value);
    }

    /** The name the bank filters the case list by. */
    public static String toCaseTypeString(HistoryCase.CaseType type) {
        return type.name();
    }
}
