/*
 * Immutable wrapper around one non-null data map, equal to any SilentPushNotification whose
 * getData() returns an equal map.
 */
package com.albedor.tpmw.pushnotification.sdk.model;

import java.util.Map;

final class SilentPushNotificationImpl extends SilentPushNotification {
  private final Map<String, String> data;

  SilentPushNotificationImpl(
      Map<String, String> data) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
  }

  @Override
  public Map<String, String> getData() {
    return data;
  }

  @Override
  public String toString() {
    return "SilentPushNotification{"
        + "data=" + data
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SilentPushNotification) {
      SilentPushNotification that = (SilentPushNotification) o;
      return (this.data.equals(that.getData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the hash is 1000003 ^ data.hashCode(); an empty map hashes to 0 under the Map
    // contract, which gives 1000003.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= data.hashCode();
    return h$;
  }

}
