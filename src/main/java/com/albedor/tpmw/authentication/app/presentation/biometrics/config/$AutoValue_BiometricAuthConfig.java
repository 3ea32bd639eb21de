/*
 * Holds the four values of a BiometricAuthConfig with value semantics and builds them with
 * required-field checks. The constructor rejects null Optionals, and equals and hashCode cover all
 * four fields. The nested builder starts both Optionals absent and fails in build() when the
 * boolean or the title was never set. The builder has no subtitle setter, so any config it builds
 * has an absent subtitle.
 */
package com.albedor.tpmw.authentication.app.presentation.biometrics.config;

import com.google.common.base.Optional;

@SuppressWarnings({"unchecked", "rawtypes"})
abstract class $AutoValue_BiometricAuthConfig extends BiometricAuthConfig {

  private final boolean shouldRestartAppOnCancel;

  private final int title;

  private final Optional<String> subtitle;

  private final Optional<Integer> description;

  $AutoValue_BiometricAuthConfig(
      boolean shouldRestartAppOnCancel,
      int title,
      Optional<String> subtitle,
      Optional<Integer> description) {
    this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
    this.title = title;
    // Absence is expressed by Optional.absent() rather than null, so equals, hashCode and toString
    // use both fields without null checks.
    if (subtitle == null) {
      throw new NullPointerException("Null subtitle");
    }
    this.subtitle = subtitle;
    if (description == null) {
      throw new NullPointerException("Null description");
    }
    this.description = description;
  }

  @Override
  public boolean shouldRestartAppOnCancel() {
    return shouldRestartAppOnCancel;
  }

  @Override
  public Optional<Integer> getDescription() {
    return description;
  }

  @Override
  public Optional<String> getSubtitle() {
    return subtitle;
  }

  @Override
  public int getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any BiometricAuthConfig and compares through its getters, so equal values held by
    // another subclass also count as equal.
    if (o instanceof BiometricAuthConfig) {
      BiometricAuthConfig that = (BiometricAuthConfig) o;
      return (this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel())
          && (this.title == that.getTitle())
          && (this.subtitle.equals(that.getSubtitle()))
          && (this.description.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and XOR-ing its hash. The boolean uses 1231
    // for true and 1237 for false, matching Boolean.hashCode. For example, with the flag true, h$
    // is 1000003 ^ 1231 after the first two steps.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= shouldRestartAppOnCancel ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= title;
    h$ *= 1000003;
    h$ ^= subtitle.hashCode();
    h$ *= 1000003;
    h$ ^= description.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "BiometricAuthConfig{"
        + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "description=" + description
        + "}";
  }

  static final class AutoValueBuilder extends BiometricAuthConfigBuilder {
    /**
     * Boxed so that build() can tell an unset field (null) from one set to false or 0.
     */
    private Boolean shouldRestartAppOnCancel;
    private Integer title;
    private Optional<String> subtitle = Optional.absent();
    private Optional<Integer> description = Optional.absent();

    @Override
    public BiometricAuthConfigBuilder setShouldRestartAppOnCancel(boolean shouldRestartAppOnCancel) {
      this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
      return this;
    }

    @Override
    public BiometricAuthConfigBuilder setTitle(int title) {
      this.title = title;
      return this;
    }

    /**
     * Wraps the value in Optional.of, so after this call the description is present and no builder
     * method can clear it.
     */
    @Override
    public BiometricAuthConfigBuilder setDescription(int description) {
      this.description = Optional.of(description);
      return this;
    }

    @Override
    public BiometricAuthConfig build() {
      // Collects every missing name before throwing; with neither set, the message ends in "
      // shouldRestartAppOnCancel title".
      String missing = "";
      if (shouldRestartAppOnCancel == null) {
        missing += " shouldRestartAppOnCancel";
      }
      if (title == null) {
        missing += " title";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_BiometricAuthConfig(
          this.shouldRestartAppOnCancel,
          this.title,
          this.subtitle,
          this.description);
    }
  }

}
