/*
 * Public type of data-only notifications; create rejects a null map with NullPointerException.
 */
package com.albedor.tpmw.pushnotification.sdk.model;

import java.util.Map;

public abstract class SilentPushNotification {

  public static SilentPushNotification create(Map<String, String> data) {
    return new SilentPushNotificationImpl(data);
  }

  public abstract Map<String, String> getData();

}
