/*
 * Holds a selection setting config's owner, key and disabled flag as immutable fields, with
 * equals, hashCode and toString all based on the three values. The constructor rejects a null
 * owner or key, so the getters never return null.
 */
package com.albedor.tpmw.settings.app.presentation.selectionsetting.config;

import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

abstract class $AutoValue_TpmwSelectionSettingConfig extends TpmwSelectionSettingConfig {

    private final ParcelableTpmwSettingsOwner owner;
    private final String key;
    private final boolean canBeDisabledByUser;

    $AutoValue_TpmwSelectionSettingConfig(ParcelableTpmwSettingsOwner owner, String key, boolean canBeDisabledByUser) {
        if (owner == null) {
            throw new NullPointerException("Null owner");
        }
        this.owner = owner;
        if (key == null) {
            throw new NullPointerException("Null key");
        }
        this.key = key;
        this.canBeDisabledByUser = canBeDisabledByUser;
    }

    @Override
    public boolean canBeDisabledByUser() {
        return canBeDisabledByUser;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public ParcelableTpmwSettingsOwner getOwner() {
        return owner;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object's getters are used, so any TpmwSelectionSettingConfig subclass with an
        // equal owner, key and flag compares equal.
        if (o instanceof TpmwSelectionSettingConfig) {
            TpmwSelectionSettingConfig that = (TpmwSelectionSettingConfig) o;
            return (this.owner.equals(that.getOwner()))
                    && (this.key.equals(that.getKey()))
                    && (this.canBeDisabledByUser == that.canBeDisabledByUser());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 before XOR-ing in each field hash: (((1 * 1000003) ^ ownerHash) *
        // 1000003 ^ keyHash) * 1000003 ^ 1231 for true or 1237 for false, with int overflow
        // wrapping.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= owner.hashCode();
        h$ *= 1000003;
        h$ ^= key.hashCode();
        h$ *= 1000003;
        h$ ^= canBeDisabledByUser ? 1231 : 1237;
        return h$;
    }

    @Override
    public String toString() {
        return "TpmwSelectionSettingConfig{"
                + "owner=" + owner + ", "
                + "key=" + key + ", "
                + "canBeDisableByUser=" + canBeDisabledByUser
                + "}";
    }

}
