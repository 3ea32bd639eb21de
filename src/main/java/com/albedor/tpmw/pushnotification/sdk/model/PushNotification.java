/*
 * Public type of visible notifications; create returns an immutable implementation that needs
 * non-null data and body but accepts a null title.
 */
package com.albedor.tpmw.pushnotification.sdk.model;

import java.util.Map;

public abstract class PushNotification {

  public static PushNotification create(Map<String, String> data, String title, String body) {
    return new NonSilentPushNotificationImpl(data, title, body);
  }

  public abstract String getBody();

  public abstract String getTitle();

  public abstract Map<String, String> getData();

}
