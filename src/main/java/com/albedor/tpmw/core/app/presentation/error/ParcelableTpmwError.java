package com.albedor.tpmw.core.app.presentation.error;

import android.os.Parcelable;

/**
 * Code and identifier of an error in a form that travels in intents and bundles.
 */
public abstract class ParcelableTpmwError implements Parcelable {

    public abstract int code();

    public abstract String identifier();
}
