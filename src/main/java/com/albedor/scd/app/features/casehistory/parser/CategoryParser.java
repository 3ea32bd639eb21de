package com.albedor.scd.app.features.casehistory.parser;

import com.albedor.scd.app.casehistory.model.HistoryCase;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Reads a case category as the bank and the case store name it.
 */
public final class CategoryParser {

    private CategoryParser() {
    }

    public static HistoryCase.CaseCategory parse(String value) throws CoreException {
        return EnumParser.parse(HistoryCase.CaseCategory.class, value);
    }
}
