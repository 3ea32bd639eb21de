package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.common.TextValue;

/**
 * Creates the settings owner of a payment card.
 */
public final class SettingOwners {

    private SettingOwners() {
    }

    public static SettingsOwner of(TextValue cardId) {
        return SettingsOwner.card(cardId);
    }
}
