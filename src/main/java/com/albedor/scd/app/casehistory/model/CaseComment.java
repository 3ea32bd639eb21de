/*
 * Abstract value type for one comment on a case task, holding its text plus created and
 * last-modified timestamps; callers fill the builder that builder() returns and finish with
 * build().
 */
package com.albedor.scd.app.casehistory.model;

import com.albedor.tpmw.core.common.Timestamp;

public abstract class CaseComment {

    public abstract Timestamp getLastModifiedDate();

    public abstract Timestamp getCreatedDate();

    public abstract String getComment();

    public static Builder builder() {
        return new CaseCommentValue.Builder();
    }

    public static abstract class Builder {
        public abstract Builder setLastModifiedDate(Timestamp date);

        public abstract Builder setCreatedDate(Timestamp date);

        public abstract Builder setComment(String comment);

        public abstract CaseComment build();
    }

}
