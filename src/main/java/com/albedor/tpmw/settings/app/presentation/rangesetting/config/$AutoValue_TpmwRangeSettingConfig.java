/*
 * Holds the six values of a range setting config as immutable fields and gives them value
 * semantics, with equals, hashCode and toString covering every field. Construction goes through
 * GeneratedBuilder.build, which checks that owner, key and the disabled flag were set. It then
 * hands all fields to the parcelable AutoValue_TpmwRangeSettingConfig subclass, whose constructor
 * chain rejects any null reference, so the getters never return null.
 */
package com.albedor.tpmw.settings.app.presentation.rangesetting.config;

import com.google.common.base.Optional;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

abstract class $AutoValue_TpmwRangeSettingConfig extends TpmwRangeSettingConfig {

    private final ParcelableTpmwSettingsOwner owner;
    private final String key;
    private final Optional<Integer> minimumLabel;
    private final Optional<Integer> maximumLabel;
    private final Optional<Integer> currentLabel;
    private final boolean canBeDisabledByUser;

    $AutoValue_TpmwRangeSettingConfig(
        ParcelableTpmwSettingsOwner owner,
        String key,
        Optional<Integer> minimumLabel,
        Optional<Integer> maximumLabel,
        Optional<Integer> currentLabel,
        boolean canBeDisabledByUser) {
        // Each reference is checked before it is assigned, so an empty label must be passed as
        // Optional.absent() rather than null.
        if (owner == null) {
            throw new NullPointerException("Null owner");
        }
        this.owner = owner;
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        this.key = key;
        if (minimumLabel == null) {
            throw new NullPointerException("Null minimumLabel");
        }
        this.minimumLabel = minimumLabel;
        if (maximumLabel == null) {
            throw new NullPointerException("Null maximumLabel");
        }
        this.maximumLabel = maximumLabel;
        if (currentLabel == null) {
            throw new NullPointerException("Null currentLabel");
        }
        this.currentLabel = currentLabel;
        this.canBeDisabledByUser = canBeDisabledByUser;
    }

    @Override
    public boolean canBeDisabledByUser() {
        return canBeDisabledByUser;
    }

    @Override
    public Optional<Integer> getCurrentLabel() {
        return currentLabel;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public Optional<Integer> getMaximumLabel() {
        return maximumLabel;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any TpmwRangeSettingConfig through its getters rather than its fields,
        // so an instance of another subclass compares equal when all six values match.
        // Optional.equals treats two absent labels as equal.
        if (o instanceof TpmwRangeSettingConfig) {
            TpmwRangeSettingConfig that = (TpmwRangeSettingConfig) o;
            return (this.owner.equals(that.getOwner()))
                    && (this.key.equals(that.getKey()))
                    && (this.minimumLabel.equals(that.getMinimumLabel()))
                    && (this.maximumLabel.equals(that.getMaximumLabel()))
                    && (this.currentLabel.equals(that.getCurrentLabel()))
                    && (this.canBeDisabledByUser == that.canBeDisabledByUser());
        }
        return false;
    }

    @Override
    public Optional<Integer> getMinimumLabel() {
        return minimumLabel;
    }

    @Override
    public ParcelableTpmwSettingsOwner getOwner() {
        return owner;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals: each step multiplies by 1000003, then XORs
        // in the next hash, with int overflow wrapping. The flag adds 1231 for true and 1237 for
        // false, the values Boolean.hashCode uses. After owner and key, for example, the running
        // value is ((1 * 1000003) ^ ownerHash) * 1000003 ^ keyHash.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= owner.hashCode();
        h$ *= 1000003;
        h$ ^= key.hashCode();
        h$ *= 1000003;
        h$ ^= minimumLabel.hashCode();
        h$ *= 1000003;
        h$ ^= maximumLabel.hashCode();
        h$ *= 1000003;
        h$ ^= currentLabel.hashCode();
        h$ *= 1000003;
        h$ ^= canBeDisabledByUser ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwRangeSettingConfig{"
                + "owner=" + owner + ", "
                + "key=" + key + ", "
                + "minimumLabel=" + minimumLabel + ", "
                + "maximumLabel=" + maximumLabel + ", "
                + "currentLabel=" + currentLabel + ", "
                + "canBeDisableByUser=" + canBeDisabledByUser
                + "}";
    }

    /**
     * Collects values one setter at a time. canBeDisabledByUser is a boxed Boolean, so an unset
     * flag can be told apart from false. The labels start as Optional.absent(), and this builder
     * has no setters for them, so build passes them on absent.
     */
    static class GeneratedBuilder extends Builder {
        private ParcelableTpmwSettingsOwner owner;
        private String key;
        private Optional<Integer> minimumLabel = Optional.absent();
        private Optional<Integer> maximumLabel = Optional.absent();
        private Optional<Integer> currentLabel = Optional.absent();
        private Boolean canBeDisabledByUser;

        @Override
        public TpmwRangeSettingConfig build() {
            // Names of unset required properties are appended with a leading space. With owner and
            // key unset, for example, the message reads "Missing required properties: owner key".
            String missing = "";
            if (owner == null) {
                missing += " owner";
            }
            if (key == null) {
                missing += " key";
            }
            if (canBeDisabledByUser == null) {
                missing += " canBeDisableByUser";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The boxed flag is unboxed here; the check above has already thrown if it was null.
            return new AutoValue_TpmwRangeSettingConfig(
                    owner,
                    key,
                    minimumLabel,
                    maximumLabel,
                    currentLabel,
                    canBeDisabledByUser);
        }

        @Override
        public Builder setCanBeDisabledByUser(boolean canBeDisabledByUser) {
            this.canBeDisabledByUser = canBeDisabledByUser;
            return this;
        }

        @Override
        public Builder setKey(String key) {
            // Setters reject null right away, so the failure points at the caller instead of
            // showing up later in build.
            if (key == null) {
                throw new NullPointerException("Null key");
            }
            this.key = key;
            return this;
        }

        @Override
        public Builder setOwner(ParcelableTpmwSettingsOwner owner) {
            if (owner == null) {
                throw new NullPointerException("Null owner");
            }
            this.owner = owner;
            return this;
        }
    }

}
