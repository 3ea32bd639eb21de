/*
 * Immutable LauncherConfig that holds the step factories and the main activity IntentProvider,
 * made only through its nested builder. LauncherConfig.builder() returns
 * LauncherConfigImplBuilder; addStep feeds stepsBuilder(), mainActivity(Class) or setMainActivity
 * stores the provider, and build() freezes both into a new instance. Equality and hashing cover
 * both fields.
 */
package com.albedor.tpmw.core.app.presentation.launcher;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;

import java.util.Objects;

final class LauncherConfigImpl extends LauncherConfig {

  /**
   * Kept in the order the factories were passed to addStep; empty when none were added.
   */
  private final ImmutableList<LaunchStepFactory> steps;

  private final IntentProvider mainActivity;

  @Override
  public IntentProvider mainActivity() {
    return mainActivity;
  }

  @Override
  public ImmutableList<LaunchStepFactory> steps() {
    return steps;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any LauncherConfig and compares through its accessors.
    if (o instanceof LauncherConfig) {
      LauncherConfig that = (LauncherConfig) o;
      return (this.steps.equals(that.steps()))
          && (this.mainActivity.equals(that.mainActivity()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Combines the fields with multiplier 1000003: h = ((1 * 1000003) ^ steps.hashCode()) *
    // 1000003 ^ mainActivity.hashCode().
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= steps.hashCode();
    h$ *= 1000003;
    h$ ^= mainActivity.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "LauncherConfig{"
        + "steps=" + steps + ", "
        + "mainActivity=" + mainActivity
        + "}";
  }

  private LauncherConfigImpl(
      ImmutableList<LaunchStepFactory> steps,
      IntentProvider mainActivity) {
    this.steps = steps;
    this.mainActivity = mainActivity;
  }

  static final class LauncherConfigImplBuilder extends LauncherConfigBuilder {
    private ImmutableList<LaunchStepFactory> steps;
    private ImmutableList.Builder<LaunchStepFactory> stepsBuilder;
    private IntentProvider mainActivity;

    LauncherConfigImplBuilder() {
    }

    @Override
    ImmutableList.Builder<LaunchStepFactory> stepsBuilder() {
      // Created on first use, so a builder that never had addStep called keeps it null, and
      // build() then falls back to an empty list.
      if (stepsBuilder == null) {
        stepsBuilder = ImmutableList.builder();
      }
      return stepsBuilder;
    }

    @Override
    public LauncherConfigBuilder setMainActivity(IntentProvider mainActivity) {
      Objects.requireNonNull(mainActivity, "Null mainActivity");
      this.mainActivity = mainActivity;
      return this;
    }

    @Override
    public LauncherConfig build() {
      if (stepsBuilder != null) {
        this.steps = stepsBuilder.build();
      } else if (this.steps == null) {
        this.steps = ImmutableList.of();
      }
      // Collects the names of unset required properties. Only mainActivity is required, so without
      // it build() throws IllegalStateException with the message "Missing required properties:
      // mainActivity".
      String missing = "";
      if (this.mainActivity == null) {
        missing += " mainActivity";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new LauncherConfigImpl(
          this.steps,
          this.mainActivity);
    }
  }

}
