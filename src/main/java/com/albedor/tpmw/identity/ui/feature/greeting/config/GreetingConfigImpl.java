/*
 * Immutable value holding the two greeting flags, created only through its nested builder. The
 * builder requires both flags to be set explicitly before build. Equality compares against any
 * GreetingConfig through its getters, and the hash mixes both flags.
 */
package com.albedor.tpmw.identity.ui.feature.greeting.config;

final class GreetingConfigImpl extends GreetingConfig {

  private final boolean showPersonalizedGreeting;
  private final boolean showTimeBasedGreeting;

  @Override
  public boolean isShowPersonalizedGreeting() {
    return showPersonalizedGreeting;
  }

  @Override
  public boolean isShowTimeBasedGreeting() {
    return showTimeBasedGreeting;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches on the abstract type, not this class, and reads the other side through the getters
    // rather than its fields.
    if (o instanceof GreetingConfig) {
      GreetingConfig that = (GreetingConfig) o;
      return this.showPersonalizedGreeting == that.isShowPersonalizedGreeting()
          && this.showTimeBasedGreeting == that.isShowTimeBasedGreeting();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are what Boolean.hashCode returns for true and false, so each flag contributes
    // a distinct nonzero value. The four flag combinations give different hashes.
    h$ ^= this.showPersonalizedGreeting ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.showTimeBasedGreeting ? 1231 : 1237;
    return h$;
  }

  @Override
  public String toString() {
    return "GreetingConfig{"
        + "showPersonalizedGreeting=" + showPersonalizedGreeting + ", "
        + "showTimeBasedGreeting=" + showTimeBasedGreeting
        + "}";
  }

  private GreetingConfigImpl(boolean showPersonalizedGreeting, boolean showTimeBasedGreeting) {
    this.showPersonalizedGreeting = showPersonalizedGreeting;
    this.showTimeBasedGreeting = showTimeBasedGreeting;
  }

  static final class GreetingConfigImplBuilder extends GreetingConfig.GreetingConfigBuilder {

    /**
     * These are boxed Booleans so that null means never set, letting build tell an unset flag
     * apart from an explicit false.
     */
    private Boolean showPersonalizedGreeting;
    private Boolean showTimeBasedGreeting;

    @Override
    public GreetingConfig build() {
      // Gathers the names of every unset flag so that one exception reports all of them. If only
      // showTimeBasedGreeting is unset, the message is "Missing required properties:
      // showTimeBasedGreeting".
      String missing = "";
      if (this.showPersonalizedGreeting == null) {
        missing += " showPersonalizedGreeting";
      }
      if (this.showTimeBasedGreeting == null) {
        missing += " showTimeBasedGreeting";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new GreetingConfigImpl(
          this.showPersonalizedGreeting,
          this.showTimeBasedGreeting);
    }

    @Override
    public GreetingConfig.GreetingConfigBuilder setShowPersonalizedGreeting(
        boolean showPersonalizedGreeting) {
      this.showPersonalizedGreeting = showPersonalizedGreeting;
      return this;
    }

    @Override
    public GreetingConfig.GreetingConfigBuilder setShowTimeBasedGreeting(
        boolean showTimeBasedGreeting) {
      this.showTimeBasedGreeting = showTimeBasedGreeting;
      return this;
    }
  }

}
