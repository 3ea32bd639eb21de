/*
 * Holds the lockscreen auth settings as an immutable value. The constructor stores four properties
 * and rejects null Optionals, and equals, hashCode and toString are all built from the same four
 * values. equals accepts any LockscreenAuthConfig and reads the other side through its accessors,
 * so another subclass with equal values compares equal.
 */
package com.albedor.tpmw.authentication.app.presentation.lockscreen.config;

import com.google.common.base.Optional;

@SuppressWarnings("all")
abstract class $AutoValue_LockscreenAuthConfig extends LockscreenAuthConfig {

  private final boolean shouldRestartAppOnCancel;

  private final int title;

  private final Optional<String> subtitle;

  private final Optional<Integer> description;

  $AutoValue_LockscreenAuthConfig(
      boolean shouldRestartAppOnCancel,
      int title,
      Optional<String> subtitle,
      Optional<Integer> description) {
    this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
    this.title = title;
    // An absent subtitle or description has to be passed as Optional.absent(). Null throws
    // NullPointerException here, which is why equals and hashCode can call methods on both fields
    // without null checks.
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
    if (o instanceof LockscreenAuthConfig) {
      LockscreenAuthConfig that = (LockscreenAuthConfig) o;
      return (this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel())
           && (this.title == that.getTitle())
           && (this.subtitle.equals(that.getSubtitle()))
           && (this.description.equals(that.getDescription()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in a fixed order by multiplying by 1000003 and then XOR-ing. Reordering
    // the steps changes every hash. For example, true contributes 1231 (false gives 1237), so
    // after the first field h$ is 1000003 ^ 1231 = 1001100.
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
    return "LockscreenAuthConfig{"
        + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
        + "title=" + title + ", "
        + "subtitle=" + subtitle + ", "
        + "description=" + description
        + "}";
  }

}
