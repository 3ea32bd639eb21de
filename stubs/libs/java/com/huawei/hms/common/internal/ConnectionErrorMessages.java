/*
 * Stand-in for com.huawei.hms.common.internal.ConnectionErrorMessages (HMS base library, not
 * served by Maven Central). It carries no texts of its own: title and message are null, so
 * callers use their own, and the button reads "OK".
 */
package com.huawei.hms.common.internal;

import android.content.Context;

public final class ConnectionErrorMessages {
    private ConnectionErrorMessages() {
    }

    public static String getErrorTitle(Context context, int errorCode) {
        return null;
    }

    public static String getErrorMessage(Context context, int errorCode) {
        return null;
    }

    public static String getErrorDialogButtonMessage(Context context, int errorCode) {
        return context.getString(android.R.string.ok);
    }
}
