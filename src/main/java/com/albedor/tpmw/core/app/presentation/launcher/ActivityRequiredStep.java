/*
 * Immutable value that holds the intent a launch step needs started and the ContinueWhen point at
 * which the launcher resumes; LaunchResults.activityResult creates it with ACTIVITY_RESULTS. The
 * constructor checks both fields for null, so equals, hashCode and toString can use them without
 * guards.
 */
package com.albedor.tpmw.core.app.presentation.launcher;

import android.content.Intent;

import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchResult;

import java.util.Objects;

final class ActivityRequiredStep extends LaunchResult.ActivityStep {

  private final Intent intent;
  private final ActivityStep.ContinueWhen continueWhen;

  ActivityRequiredStep(
      Intent intent,
      ActivityStep.ContinueWhen continueWhen) {
    Objects.requireNonNull(intent, "Null intent");
    this.intent = intent;
    Objects.requireNonNull(continueWhen, "Null continueLauncherWhen");
    this.continueWhen = continueWhen;
  }

  @Override
  public ActivityStep.ContinueWhen continueWhen() {
    return continueWhen;
  }

  @Override
  public Intent intent() {
    return intent;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ActivityStep, not only this class, compares equal when its intent() and continueWhen()
    // match, because the comparison goes through the accessors.
    if (o instanceof LaunchResult.ActivityStep) {
      LaunchResult.ActivityStep that = (LaunchResult.ActivityStep) o;
      return (this.intent.equals(that.intent()))
          && (this.continueWhen.equals(that.continueWhen()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= intent.hashCode();
    h$ *= 1000003;
    h$ ^= continueWhen.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "ActivityRequired{"
        + "intent=" + intent + ", "
        + "continueLauncherWhen=" + continueWhen
        + "}";
  }

}
