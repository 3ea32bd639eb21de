package com.albedor.tpmw.settings.app.presentation.selectionsetting.config;

import android.os.Parcelable;

import com.albedor.tpmw.settings.app.presentation.ParcelableTpmwSettingsOwner;

/**
 * The {@link TpmwSelectionSettingConfig} names the owner and key of a selection setting item.
 */
public abstract class TpmwSelectionSettingConfig implements Parcelable {

    public abstract ParcelableTpmwSettingsOwner getOwner();

    public abstract String getKey();

    public abstract boolean canBeDisabledByUser();
}
