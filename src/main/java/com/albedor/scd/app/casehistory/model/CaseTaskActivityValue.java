package com.albedor.scd.app.casehistory.model;

/**
 * Value implementation of CaseTaskActivity, created only through its Builder. Code and description are required.
 */
final class CaseTaskActivityValue extends CaseTaskActivity {

    private final String code;
    private final String description;

    private CaseTaskActivityValue(
            String code,
            String description
    ) {
        this.code = code;
        this.description = description;
    }

    @Override public String getCode() {
        return code;
    }

    @Override public String getDescription() {
        return description;
    }

    @Override public String toString() {
        return "CaseTaskActivity{" +
                "code=" + code +
                ", description=" + description +
                "}";
    }

    /**
     * Equality holds against any CaseTaskActivity whose properties all match through their getters. A null
     * field matches only null.
     */
    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CaseTaskActivity) {
            CaseTaskActivity that = (CaseTaskActivity) o;
            return this.code.equals(that.getCode())
                    && this.description.equals(that.getDescription());
        }
        return false;
    }

    /**
     * Mixes the fields in declaration order, counting null as 0, in step with equals.
     */
    @Override public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= code.hashCode();
        h$ *= 1000003;
        h$ ^= description.hashCode();
        return h$;
    }

    /**
     * Mutable and reusable. Each build() makes a new value from the current fields.
     */
    static final class Builder extends CaseTaskActivity.Builder {

        private String code;
        private String description;

        Builder() {
        }

        @Override public Builder setCode(String code) {
            if (code == null) {
                throw new NullPointerException("Null code");
            }
            this.code = code;
            return this;
        }

        @Override public Builder setDescription(String description) {
            if (description == null) {
                throw new NullPointerException("Null description");
            }
            this.description = description;
            return this;
        }

        @Override public CaseTaskActivity build() {
            String missing = "";
            if (this.code == null) {
                missing += " code";
            }
            if (this.description == null) {
                missing += " description";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new CaseTaskActivityValue(
                    this.code,
                    this.description);
        }
    }

}
