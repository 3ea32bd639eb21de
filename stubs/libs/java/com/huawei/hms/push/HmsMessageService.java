/*
 * Stand-in for com.huawei.hms.push.HmsMessageService (HMS push library, not served by Maven
 * Central): the service that receives push messages and new tokens. On this host no push arrives
 * by itself; a caller (a test) hands a message to onMessageReceived.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
