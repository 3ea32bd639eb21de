/*
 * Immutable holder of one non-null TextValue id; equality, hashing and the string form depend on
 * that id alone.
 */
package com.albedor.tpmw.core.appinstance;

import com.albedor.tpmw.core.common.TextValue;

import java.util.Objects;

/**
 * Immutable implementation of {@link AppInstance}.
 */
final class AppInstanceImpl extends AppInstance {
    private final TextValue instanceId;

    AppInstanceImpl(TextValue instanceId) {
        this.instanceId = Objects.requireNonNull(instanceId, "Null id");
    }

    @Override
    public TextValue getId() {
        return instanceId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any AppInstance by its getId(), not only instances of this class.
        if (o instanceof AppInstance) {
            AppInstance that = (AppInstance) o;
            return instanceId.equals(that.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from the id only, which keeps it consistent with equals.
        return instanceId.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "AppInstance{id=" + instanceId + "}";
    }
}
