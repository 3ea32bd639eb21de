package com.albedor.tpmw.identity.ui.feature.greeting.config;

/**
 * Immutable Greeting configuration.
 */
public abstract class GreetingConfig {

  public abstract boolean isShowPersonalizedGreeting();

  public abstract boolean isShowTimeBasedGreeting();

  /**
   * Returns a fresh builder each time. Both setters must be called before build(), or it throws
   * IllegalStateException.
   */
  public static GreetingConfigBuilder newBuilder() {
    return new GreetingConfigImpl.GreetingConfigImplBuilder();
  }

  /**
   * Creates a default configuration, which does not show the personalized greeting
   * and the time based greeting.
   */
  public static GreetingConfig createDefault() {
    // With both flags false, the presenter shows the default greeting right away and never loads
    // the identity.
    return GreetingConfig.newBuilder()
        .setShowPersonalizedGreeting(false)
        .setShowTimeBasedGreeting(false)
        .build();
  }

  /**
   * Builder for {@code GreetingConfig}.
   */
  public abstract static class GreetingConfigBuilder {

    public abstract GreetingConfigBuilder setShowPersonalizedGreeting(
        boolean showPersonalizedGreeting);

    public abstract GreetingConfigBuilder setShowTimeBasedGreeting(
        boolean showTimeBasedGreeting);

    public abstract GreetingConfig build();
  }
}
