/*
 * Immutable value for a visible notification carrying a data map, an optional title and a body,
 * created through PushNotification.create.
 */
package com.albedor.tpmw.pushnotification.sdk.model;

import java.util.Map;

final class NonSilentPushNotificationImpl extends PushNotification {
  private final Map<String, String> data;
  private final String title;
  private final String body;

  @Override
  public String getBody() {
    return body;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public Map<String, String> getData() {
    // Returns the same map that was passed in, so later changes to that map show up here and in
    // equals.
    return data;
  }

  @Override
  public String toString() {
    return "NonSilentPushNotification{"
        + "data=" + data + ", "
        + "title=" + title + ", "
        + "body=" + body
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any PushNotification through its getters; the title is the only field that
    // may be null, so it alone gets a null-safe comparison.
    if (o instanceof PushNotification) {
      PushNotification that = (PushNotification) o;
      return (this.data.equals(that.getData()))
          && ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
          && (this.body.equals(that.getBody()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= data.hashCode();
    h$ *= 1000003;
    // A null title adds 0, which matches equals treating two null titles as equal; data and body
    // are never null here.
    h$ ^= (title == null) ? 0 : title.hashCode();
    h$ *= 1000003;
    h$ ^= body.hashCode();
    return h$;
  }

  // The title may be null; data and body are required.
  NonSilentPushNotificationImpl(
      Map<String, String> data,
      String title,
      String body) {
    if (data == null) {
      throw new NullPointerException("Null data");
    }
    this.data = data;
    this.title = title;
    if (body == null) {
      throw new NullPointerException("Null body");
    }
    this.body = body;
  }

}
