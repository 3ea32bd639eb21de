package com.albedor.tpmw.core.app.presentation.topmessage.config;

/**
 * The configuration for the behaviour of a top message.
 */
public abstract class TopMessageConfig {
  /**
   * Default configuration for messages disappearing after 5 seconds.
   */
  public static TopMessageConfig defaultConfig() {
    // Five seconds. ofDuration accepts any int, with no range check.
    return ofDuration(5);
  }

  public static TopMessageConfig ofDuration(int durationInSeconds) {
    return new TopMessageConfigImpl(durationInSeconds);
  }
  /**
   * The default duration in seconds until a top message is automatically dismissed.
   */
  public abstract int defaultDurationInSeconds();
}
