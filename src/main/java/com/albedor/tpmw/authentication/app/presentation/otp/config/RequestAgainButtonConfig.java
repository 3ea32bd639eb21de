package com.albedor.tpmw.authentication.app.presentation.otp.config;

import android.os.Parcelable;

import androidx.annotation.StringRes;

/**
 * Configuration of the OTP bottom sheet's "request again" button: its label, the label while the
 * timer runs, and the seconds until it is enabled.
 */
public abstract class RequestAgainButtonConfig implements Parcelable {

    @StringRes
    public abstract int getTitle();

    @StringRes
    public abstract int getTimerTitle();

    public abstract int getEnableAfterTimeInSeconds();
}
