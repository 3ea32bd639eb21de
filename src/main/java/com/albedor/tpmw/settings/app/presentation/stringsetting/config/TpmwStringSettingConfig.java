package com.albedor.tpmw.settings.app.presentation.stringsetting.config;

import android.os.Parcelable;

import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

/**
 * The {@link TpmwStringSettingConfig} names the owner and key of a string setting item.
 */
public abstract class TpmwStringSettingConfig implements Parcelable {

    public abstract ParcelableTpmwSettingsOwner getOwner();

    public abstract String getKey();

    public abstract boolean isCanBeDisabledByUser();
}
