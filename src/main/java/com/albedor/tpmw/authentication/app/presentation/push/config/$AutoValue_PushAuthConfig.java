/*
 * Holds the three values of a PushAuthConfig in final fields and gives it value semantics. Getters
 * return the fields, equals compares them against any PushAuthConfig through its getters, hashCode
 * mixes them in a fixed order, and toString lists them. The Parcelable subclass supplies the
 * constructor arguments.
 */
package com.albedor.tpmw.authentication.app.presentation.push.config;

abstract class $AutoValue_PushAuthConfig extends PushAuthConfig {

    private final boolean shouldRestartAppOnCancel;
    private final int title;
    private final int description;

    $AutoValue_PushAuthConfig(
            boolean shouldRestartAppOnCancel,
            int title,
            int description) {
        this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
        this.title = title;
        this.description = description;
    }

    @Override
    public boolean shouldRestartAppOnCancel() {
        return shouldRestartAppOnCancel;
    }

    @Override
    public int getDescription() {
        return description;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PushAuthConfig) {
            PushAuthConfig that = (PushAuthConfig) o;
            return (this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel())
                    && (this.title == that.getTitle())
                    && (this.description == that.getDescription());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field multiplies by 1000003 and XORs the field in, with a
        // boolean contributing 1231 or 1237; with shouldRestartAppOnCancel true, the value after
        // the first field is 1000003 ^ 1231 = 1001100.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.shouldRestartAppOnCancel ? 1231 : 1237;
        h$ *= 1000003;
        h$ ^= this.title;
        h$ *= 1000003;
        h$ ^= this.description;
        return h$;
    }

    @Override
    public String toString() {
        return "PushAuthConfig{"
                + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
                + "title=" + title + ", "
                + "description=" + description
                + "}";
    }
}
