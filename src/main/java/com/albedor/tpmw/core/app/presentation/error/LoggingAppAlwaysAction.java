/*
 * Concrete logging action that holds its ignored-code list as a value. Equality, hashing and the
 * text form depend on that list alone, and the nested builder refuses to build until a non-null
 * list is set.
 */
package com.albedor.tpmw.core.app.presentation.error;

import java.util.List;

final class LoggingAppAlwaysAction extends LoggingAppAction {
    @Override
    public List<Integer> ignoredCodes() {
        return ignoredCodes;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any LoggingAppAction through its accessor, so equality follows
        // List.equals: the same contents in the same order.
        if (o instanceof LoggingAppAction) {
            LoggingAppAction that = (LoggingAppAction) o;
            return this.ignoredCodes.equals(that.ignoredCodes());
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // The result is 1000003 XOR the list's hash, so two equal lists give equal hashes.
        h ^= ignoredCodes.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "LoggingAppAlwaysAction{"
                + "ignoredCodes=" + ignoredCodes
                + "}";
    }

    private LoggingAppAlwaysAction(List<Integer> ignoredCodes) {
        // Keeps the caller's list instance, so later changes to that list change which codes are
        // ignored.
        this.ignoredCodes = ignoredCodes;
    }

    private final List<Integer> ignoredCodes;

    static final class LoggingAppAlwaysActionBuilder extends LoggingAppActionBuilder {
        private List<Integer> ignoredCodes;

        LoggingAppAlwaysActionBuilder() {
        }

        @Override
        public LoggingAppActionBuilder ignoredCodes(List<Integer> ignoredCodes) {
            if (ignoredCodes == null) {
                throw new NullPointerException("Null ignoredCodes");
            }
            this.ignoredCodes = ignoredCodes;
            return this;
        }

        @Override
        public LoggingAppAction build() {
            // Collects the names of unset properties, here only ignoredCodes, into the exception
            // text.
            String missing = "";
            if (this.ignoredCodes == null) {
                missing += " ignoredCodes";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new LoggingAppAlwaysAction(this.ignoredCodes);
        }
    }
}
