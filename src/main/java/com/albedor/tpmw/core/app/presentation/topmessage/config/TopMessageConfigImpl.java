/*
 * Holds one fixed auto-dismiss duration in seconds and gives it value semantics, so two configs
 * compare equal, hash alike and print alike when their durations match.
 */
package com.albedor.tpmw.core.app.presentation.topmessage.config;

/**
 * Value implementation of the {@link TopMessageConfig}.
 */
final class TopMessageConfigImpl extends TopMessageConfig {

  private final int defaultDurationInSeconds;

  TopMessageConfigImpl(int defaultDurationInSeconds) {
    this.defaultDurationInSeconds = defaultDurationInSeconds;
  }

  @Override
  public int defaultDurationInSeconds() {
    return defaultDurationInSeconds;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessor, so any TopMessageConfig with the same duration counts as
    // equal.
    if (o instanceof TopMessageConfig) {
      TopMessageConfig that = (TopMessageConfig) o;
      return this.defaultDurationInSeconds == that.defaultDurationInSeconds();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For a duration of 5 this yields 1000003 ^ 5 = 1000006.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= defaultDurationInSeconds;
    return h$;
  }

  @Override
  public String toString() {
    return "TopMessageConfig{"
        + "defaultDurationInSeconds=" + defaultDurationInSeconds
        + "}";
  }
}
