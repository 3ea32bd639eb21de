package com.albedor.tpmw.pushnotification.sdk.model;

/**
 * Push configuration including the app identifier, the push service used, and the current push service token.
 */
public abstract class PushConfig {

  /**
   * build throws IllegalStateException naming every property whose setter was not called. Each
   * setter throws NullPointerException on null.
   */
  public static Builder builder() {
    return new PushConfigImpl.Builder();
  }

  public enum Service {
    FIREBASE_CLOUD_MESSAGING,

    HUAWEI_PUSH_KIT,

    ONE_SIGNAL;
  }

  /**
   * Gets the push service used by the application to receive push notifications.
   *
   * @return current push service used by the client.
   */
  public abstract Service getService();

  /**
   * Gets the client app identifier.
   *
   * @return the app identifier.
   */
  public abstract String getAppId();

  /**
   * The token needed for sending push notifications to this client device and app.
   *
   * @return the push service token.
   */
  public abstract String getToken();

  public abstract static class Builder {
    public abstract Builder setService(Service service);

    public abstract Builder setAppId(String appId);

    public abstract Builder setToken(String token);

    public abstract PushConfig build();
  }
}
