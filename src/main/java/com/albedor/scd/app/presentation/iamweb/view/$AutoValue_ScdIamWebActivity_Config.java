/*
 * Holds the immutable values of ScdIamWebActivity.Config, the next step name and an optional SSO
 * ticket, with equals, hashCode and toString based on them. Its Builder implements the abstract
 * setters and the nextStep() getter that Config.Builder.build() uses to validate the step.
 * buildConfig() then creates the Parcelable subclass once nextStep is set.
 */
package com.albedor.scd.app.presentation.iamweb.view;

import com.google.common.base.Optional;

abstract class $AutoValue_ScdIamWebActivity_Config extends ScdIamWebActivity.Config {

  private final String nextStep;

  private final Optional<String> ssoTicket;

  $AutoValue_ScdIamWebActivity_Config(
      String nextStep,
      Optional<String> ssoTicket) {
    // Both fields must be non-null; a missing ticket is an absent Optional, never null.
    if (nextStep == null) {
      throw new NullPointerException("Null nextStep");
    }
    this.nextStep = nextStep;
    if (ssoTicket == null) {
      throw new NullPointerException("Null ssoTicket");
    }
    this.ssoTicket = ssoTicket;
  }

  @Override
  public String nextStep() {
    return nextStep;
  }

  @Override
  public Optional<String> ssoTicket() {
    return ssoTicket;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality goes through the abstract Config accessors, so any Config with the same step and
    // ticket is equal.
    if (o instanceof ScdIamWebActivity.Config) {
      ScdIamWebActivity.Config that = (ScdIamWebActivity.Config) o;
      return (this.nextStep.equals(that.nextStep()))
           && (this.ssoTicket.equals(that.ssoTicket()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= nextStep.hashCode();
    h *= 1000003;
    h ^= ssoTicket.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Config{"
         + "nextStep=" + nextStep + ", "
         + "ssoTicket=" + ssoTicket
        + "}";
  }

  static final class Builder extends ScdIamWebActivity.Config.Builder {
    /**
     * Stays null until setNextStep is called; both the getter and buildConfig() treat null as
     * unset.
     */
    private String nextStep;
    private Optional<String> ssoTicket = Optional.absent();
    Builder() {
    }
    @Override
    public ScdIamWebActivity.Config.Builder setNextStep(String nextStep) {
      if (nextStep == null) {
        throw new NullPointerException("Null nextStep");
      }
      this.nextStep = nextStep;
      return this;
    }
    /**
     * Lets Config.Builder.build() read the step it validates. Calling it before setNextStep throws
     * IllegalStateException instead of returning null.
     */
    @Override
    String nextStep() {
      if (nextStep == null) {
        throw new IllegalStateException("Property \"nextStep\" has not been set");
      }
      return nextStep;
    }
    /**
     * Optional.of throws on null, so callers without a ticket skip this setter and keep the absent
     * default.
     */
    @Override
    public ScdIamWebActivity.Config.Builder setSsoTicket(String ssoTicket) {
      this.ssoTicket = Optional.of(ssoTicket);
      return this;
    }
    @Override
    public ScdIamWebActivity.Config buildConfig() {
      String missing = "";
      if (this.nextStep == null) {
        missing += " nextStep";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_ScdIamWebActivity_Config(
          this.nextStep,
          this.ssoTicket);
    }
  }

}
