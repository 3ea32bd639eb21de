/*
 * Base class for receivers of Huawei push callbacks. HcmMessagingService calls dispatchMessage and
 * dispatchToken, which forward to the message listener and token listener that a subclass
 * supplies. Because the abstract getters are package-private, only classes in this package can
 * implement them.
 */
package com.albedor.tpmw.pushnotification.hcm;

import com.huawei.hms.push.RemoteMessage;

public abstract class HcmListener {

  void dispatchMessage(HcmMessagingService messagingService, RemoteMessage message) {
    getMessageListener().onMessage(messagingService, message);
  }

  void dispatchToken(HcmMessagingService messagingService, String token) {
    getTokenListener().onToken(messagingService, token);
  }

  abstract HcmMessageListener getMessageListener();

  abstract HcmTokenListener getTokenListener();

  public interface HcmMessageListener {
    void onMessage(HcmMessagingService messagingService, RemoteMessage message);
  }

  public interface HcmTokenListener {
    void onToken(HcmMessagingService messagingService, String token);
  }
}
