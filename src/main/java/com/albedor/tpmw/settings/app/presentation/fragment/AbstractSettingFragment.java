/*
 * Stores a setting fragment's owner and key in its argument Bundle, under the entries
 * "settingOwner" and "settingKey", and reads them back. setOwnerAndKey must run before getSettings
 * or getSettingKey, because either getter throws NullPointerException when the arguments or its
 * entry is absent.
 */
package com.albedor.tpmw.settings.app.presentation.fragment;

import android.os.Bundle;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.settings.SettingItemFragment;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.SettingsOwner;
import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;
import com.albedor.tpmw.settings.app.presentation.setting.SettingPresenterBase;
import com.albedor.tpmw.settings.app.presentation.setting.SettingView;

/**
 * Base fragment for a single setting. The settings owner and the setting key are kept in the fragment arguments.
 *
 * @param <TYPE>    The Type of the setting.
 * @param <SETTING> The setting.
 */
public abstract class AbstractSettingFragment<TYPE, SETTING extends RecordIdEnumerator<TYPE>>
    extends SettingItemFragment<SettingView<TYPE, SETTING>, SettingPresenterBase<TYPE, SETTING>> {

    /**
     * Unwraps the owner from the ParcelableTpmwSettingsOwner stored by setOwnerAndKey. The
     * NullPointerException message names "arguments" or "owner", depending on which one is
     * missing. A parcelable of another type fails the cast.
     */
    protected SettingsOwner getSettings() {
        return ((ParcelableTpmwSettingsOwner) Preconditions.checkNotNull(
            Preconditions.checkNotNull(getArguments(), "arguments").getParcelable("settingOwner"), "owner"))
            .getSettingsOwner();
    }

    protected String getSettingKey() {
        final String settingKey = Preconditions.checkNotNull(getArguments(), "arguments").getString("settingKey");
        Preconditions.checkNotNull(settingKey, "settingKey");
        return settingKey;
    }

    protected void setOwnerAndKey(final ParcelableTpmwSettingsOwner owner, final String key) {
        // Existing arguments are reused, so any other entries already in the Bundle are kept next
        // to the two written here.
        Bundle arguments = getArguments();
        if (arguments == null) {
            arguments = new Bundle();
        }
        arguments.putParcelable("settingOwner", owner);
        arguments.putString("settingKey", key);
        setArguments(arguments);
    }
}
