/*
 * Immutable CaseComment holding two optional timestamps and a required comment. Callers fill a
 * Builder, and build() checks that the comment is present before calling the private constructor.
 * The equals and hashCode methods use the same three fields, and toString prints them in
 * declaration order.
 */
package com.albedor.scd.app.casehistory.model;

import com.albedor.tpmw.core.common.Timestamp;

/**
 * Value implementation of CaseComment, created only through its Builder. The comment is required; the dates may be
 * null.
 */
final class CaseCommentValue extends CaseComment {

    private final Timestamp lastModifiedDate;
    private final Timestamp createdDate;
    private final String comment;

    /**
     * Private so that only Builder.build() can create a value, which keeps the comment non-null.
     */
    private CaseCommentValue(
            Timestamp lastModifiedDate,
            Timestamp createdDate,
            String comment
    ) {
        this.lastModifiedDate = lastModifiedDate;
        this.createdDate = createdDate;
        this.comment = comment;
    }

    @Override public Timestamp getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Override public Timestamp getCreatedDate() {
        return createdDate;
    }

    @Override public String getComment() {
        return comment;
    }

    /**
     * Prints null fields as "null", for example CaseComment{lastModifiedDate=null,
     * createdDate=null, comment=hi}.
     */
    @Override public String toString() {
        return "CaseComment{" +
                "lastModifiedDate=" + lastModifiedDate +
                ", createdDate=" + createdDate +
                ", comment=" + comment +
                "}";
    }

    /**
     * Equality holds against any CaseComment whose properties all match through their getters. A null
     * field matches only null.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CaseComment) {
            CaseComment that = (CaseComment) o;
            // Each date is compared null-safely. The comment is called directly, because build()
            // refuses a null comment.
            return (this.lastModifiedDate == null ? that.getLastModifiedDate() == null : this.lastModifiedDate.equals(that.getLastModifiedDate()))
                    && (this.createdDate == null ? that.getCreatedDate() == null : this.createdDate.equals(that.getCreatedDate()))
                    && this.comment.equals(that.getComment());
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order, counting null as 0, in step with equals.
     */
    @Override public int hashCode() {
        // Seeds with 1 and multiplies by 1000003 before each XOR. With both dates null, the result
        // is 1000003 cubed, wrapped in int arithmetic, then XORed with the comment's hash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (lastModifiedDate == null) ? 0 : lastModifiedDate.hashCode();
        h$ *= 1000003;
        h$ ^= (createdDate == null) ? 0 : createdDate.hashCode();
        h$ *= 1000003;
        h$ ^= comment.hashCode();
        return h$;
    }

    /**
     * Mutable and reusable. Each build() makes a new value from the current fields.
     */
    static final class Builder extends CaseComment.Builder {

        private Timestamp lastModifiedDate;
        private Timestamp createdDate;
        private String comment;

        Builder() {
        }

        @Override public Builder setLastModifiedDate(Timestamp lastModifiedDate) {
            this.lastModifiedDate = lastModifiedDate;
            return this;
        }

        @Override public Builder setCreatedDate(Timestamp createdDate) {
            this.createdDate = createdDate;
            return this;
        }

        @Override public Builder setComment(String comment) {
            // A null comment is refused at once, so build() can only find it missing if setComment
            // was never called.
            if (comment == null) {
                throw new NullPointerException("Null comment");
            }
            this.comment = comment;
            return this;
        }

        @Override public CaseComment build() {
            // Collects the names of absent required properties. Here only " comment" can be added,
            // which gives "Missing required properties: comment".
            String missing = "";
            if (this.comment == null) {
                missing += " comment";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The builder's current fields are passed as they are, so later setter calls do not
            // change values already built.
            return new CaseCommentValue(
                    this.lastModifiedDate,
                    this.createdDate,
                    this.comment);
        }
    }

}
