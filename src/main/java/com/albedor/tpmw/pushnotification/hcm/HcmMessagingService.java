/*
 * Receives Huawei push callbacks and lets the base service handle each message or new token first.
 * It then hands the event to every HcmListener in a shared static list; when the list is empty,
 * nothing receives it.
 */
package com.albedor.tpmw.pushnotification.hcm;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public class HcmMessagingService extends HmsMessageService {

  private static List<HcmListener> listeners = new ArrayList<>();

  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {
    super.onMessageReceived(remoteMessage);

    for (HcmListener listener : listeners) {
      listener.dispatchMessage(this, remoteMessage);
    }
  }

  @Override
  public void onNewToken(String token) {
    super.onNewToken(token);

    for (HcmListener listener : listeners) {
      listener.dispatchToken(this, token);
    }
  }
}
