package com.albedor.tpmw.issuingaccount.app.statement;

/**
 * Represents an item in the statement list widget.
 */
public interface StatementItem {

    /**
     * type() values: SECTION for year headers, STATEMENT for statement rows.
     */
    int SECTION = 0;
    int STATEMENT = 1;

    /**
     * Returns the item type.
     *
     * @return type of this item
     */
    int type();
}
