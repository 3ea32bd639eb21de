package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;

/**
 * Provides an intent.
 */
public interface IntentProvider {

    /**
     * Creates an intent.
     *
     * @param context the context to create the intent for.
     * @return the created intent.
     */
    Intent createIntent(Context context);
}
