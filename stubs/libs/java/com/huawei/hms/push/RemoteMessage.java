/*
 * Stand-in for com.huawei.hms.push.RemoteMessage (HMS push library, not served by Maven Central):
 * a push message as handed to HmsMessageService.onMessageReceived, holding its fields in a Bundle.
 */
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
