package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Reads a closure reason as the bank and the case store name it.
 */
public final class ResolutionParser {

    private ResolutionParser() {
    }

    public static HistoryCase.CaseResolution parse(String value) throws CoreException {
        return EnumParser.parse(HistoryCase.CaseResolution.class, value);
    }
}
