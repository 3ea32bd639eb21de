package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Utilities for handling common tasks involving the phone app.
 */
public final class PhoneIntents {

    /**
     * Opens the dialer with the number filled in; the user starts the call. ACTION_DIAL needs no
     * call permission.
     */
    public static void call(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(phoneNumber)));
        context.startActivity(intent);
    }
}
