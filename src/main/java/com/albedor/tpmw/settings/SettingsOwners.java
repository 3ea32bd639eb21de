package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.TextValue;

/**
 * Creates the settings owner of an issuing account.
 */
public final class SettingsOwners {

    private SettingsOwners() {
    }

    public static SettingsOwner of(TextValue issuingAccountId) {
        return SettingsOwner.issuingAccount(issuingAccountId);
    }
}
