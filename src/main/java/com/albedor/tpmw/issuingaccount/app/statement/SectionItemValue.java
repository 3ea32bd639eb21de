/*
 * Immutable value holding an item type and a non-null year, with equality, hashing and the text
 * form all built from both fields.
 */
package com.albedor.tpmw.issuingaccount.app.statement;

final class SectionItemValue extends SectionItem {
    private final int type;
    private final String year;

    SectionItemValue(int type, String year) {
        this.type = type;
        // The year is required because equals and hashCode call methods on it with no null check
        // of their own.
        if (year == null) {
            throw new NullPointerException("Null year");
        }
        this.year = year;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public String getYear() {
        return year;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any SectionItem implementation through its accessors, so equality does not
        // depend on the concrete class.
        if (o instanceof SectionItem) {
            SectionItem that = (SectionItem) o;
            return (this.type == that.type())
                    && (this.year.equals(that.getYear()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in the type and then the year's hash, multiplying by 1000003 before each XOR,
        // which keeps the hash consistent with equals.
        int h = 1;
        h *= 1000003;
        h ^= this.type;
        h *= 1000003;
        h ^= this.year.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "SectionItem{"
                + "type=" + type + ", "
                + "year=" + year
                + "}";
    }

}
