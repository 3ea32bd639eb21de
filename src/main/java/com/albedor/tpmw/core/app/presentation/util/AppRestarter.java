package com.albedor.tpmw.core.app.presentation.util;

import android.content.Context;
import android.content.Intent;

/**
 * Restarts the app from its launch activity in a fresh task, so the launch steps run again.
 */
public final class AppRestarter {

    public static void restart(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("The app declares no launch activity.");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
