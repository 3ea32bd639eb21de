/*
 * Year header entry for the statement list; ofYear builds it with the SECTION type and a
 * SectionItemValue.
 */
package com.albedor.tpmw.issuingaccount.app.statement;

public abstract class SectionItem implements StatementItem {

    public abstract String getYear();

    public static SectionItem ofYear(final String year) {
        return new SectionItemValue(SECTION, year);
    }
}
