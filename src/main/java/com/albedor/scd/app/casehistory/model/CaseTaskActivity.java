/*
 * Abstract value type pairing an activity code with its description for a case task; builder()
 * hands out a fresh builder on each call, the two fields are set on it, then build() is called.
 */
package com.albedor.scd.app.casehistory.model;

public abstract class CaseTaskActivity {

    public abstract String getCode();

    public abstract String getDescription();

    public static Builder builder() {
        return new CaseTaskActivityValue.Builder();
    }

    public static abstract class Builder {
        public abstract Builder setCode(String code);

        public abstract Builder setDescription(String description);

        public abstract CaseTaskActivity build();
    }

}
