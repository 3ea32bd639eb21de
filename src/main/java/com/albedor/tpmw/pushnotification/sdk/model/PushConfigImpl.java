/*
 * Immutable value for a push configuration made of service, app id and token, all required.
 * PushConfig.builder() returns the nested Builder, whose setters reject null and whose build()
 * rejects any unset property. That is why equals, hashCode and toString use the three fields
 * without null checks.
 */
package com.albedor.tpmw.pushnotification.sdk.model;

final class PushConfigImpl extends PushConfig {
  private final Service service;
  private final String appId;
  private final String token;

  @Override
  public String getAppId() {
    return appId;
  }

  @Override
  public Service getService() {
    return service;
  }

  @Override
  public String getToken() {
    return token;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any PushConfig with an equal service, app id and token is equal; the Service enum constants
    // compare by identity under equals.
    if (o instanceof PushConfig) {
      PushConfig that = (PushConfig) o;
      return (this.service.equals(that.getService()))
          && (this.appId.equals(that.getAppId()))
          && (this.token.equals(that.getToken()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Uses the same multiply-by-1000003-then-XOR step for each field in declaration order, so a
    // field's position affects the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= service.hashCode();
    h$ *= 1000003;
    h$ ^= appId.hashCode();
    h$ *= 1000003;
    h$ ^= token.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "PushConfig{"
        + "service=" + service + ", "
        + "appId=" + appId + ", "
        + "token=" + token
        + "}";
  }

  /**
   * Private; only Builder.build() calls it, after checking all three values.
   */
  private PushConfigImpl(
      Service service,
      String appId,
      String token) {
    this.service = service;
    this.appId = appId;
    this.token = token;
  }

  static final class Builder extends PushConfig.Builder {
    private Service service;
    private String appId;
    private String token;

    @Override
    public PushConfig.Builder setAppId(String appId) {
      if (appId == null) {
        throw new NullPointerException("Null appId");
      }
      this.appId = appId;
      return this;
    }

    @Override
    public PushConfig build() {
      // Collects every unset property before throwing. For example, a builder given only a service
      // fails with "Missing required properties: appId token".
      String missing = "";
      if (service == null) {
        missing += " service";
      }
      if (appId == null) {
        missing += " appId";
      }
      if (token == null) {
        missing += " token";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new PushConfigImpl(
          service,
          appId,
          token);
    }

    @Override
    public PushConfig.Builder setService(Service service) {
      if (service == null) {
        throw new NullPointerException("Null service");
      }
      this.service = service;
      return this;
    }

    @Override
    public PushConfig.Builder setToken(String token) {
      if (token == null) {
        throw new NullPointerException("Null token");
      }
      this.token = token;
      return this;
    }
  }
}
