/*
 * Parcelable description of a confirmation screen: an image int, a title, a top text, two optional
 * texts and the confirmation button's name.
 */
package com.albedor.tpmw.core.app.presentation.confirmation.config;

import android.os.Parcelable;

import com.google.common.base.Optional;

public abstract class TpmwConfirmationConfig implements Parcelable {

    public abstract int image();

    public abstract String title();

    public abstract String topDescription();

    public abstract Optional<String> middleDescription();

    public abstract Optional<String> bottomDescription();

    public abstract String confirmationButtonName();
}
