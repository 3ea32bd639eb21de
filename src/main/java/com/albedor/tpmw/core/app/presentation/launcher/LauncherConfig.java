package com.albedor.tpmw.core.app.presentation.launcher;

import android.content.Context;
import android.content.Intent;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.launcher.LauncherConfig.LaunchStep.LaunchStepFactory;
import com.albedor.tpmw.core.app.presentation.util.IntentProvider;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Describes the launch sequence: the step factories, and the activity opened as the main screen.
 */
public abstract class LauncherConfig {

  public abstract ImmutableList<LaunchStepFactory> steps();

  public abstract IntentProvider mainActivity();

  public static LauncherConfigBuilder builder() {
    return new LauncherConfigImpl.LauncherConfigImplBuilder();
  }

  public abstract static class LauncherConfigBuilder {

    /**
     * adds the factory of a new {@link LaunchStep}.
     *
     * @param step factory of the LaunchStep to be added
     *
     * @return builder, for easy chaining
     */
    public LauncherConfigBuilder addStep(LaunchStepFactory step) {
      // Steps are kept in call order. The Guava list builder throws on a null factory.
      stepsBuilder().add(step);
      return this;
    }

    abstract ImmutableList.Builder<LaunchStepFactory> stepsBuilder();

    /**
     * Only the class is captured. An Intent is created from the given context each time the
     * provider is called.
     */
    public LauncherConfigBuilder mainActivity(Class<?> mainActivity) {
      // Goes through setMainActivity, which stores into the same field, so the last of the two
      // setters called wins.
      return setMainActivity(context -> new Intent(context, mainActivity));
    }

    public abstract LauncherConfigBuilder setMainActivity(IntentProvider mainActivityIntent);

    public abstract LauncherConfig build();
  }

  /**
   * executes the given step.
   */
  public interface LaunchStep {

    /**
     * executes the step and returns a {@link LaunchResult}.
     *
     * @return {@link LaunchResult}
     *
     * @throws CoreException on error
     */
    LaunchResult execute() throws CoreException;

    /**
     * Factory used to create LaunchSteps.
     */
    interface LaunchStepFactory {

      /**
       * creates the launch step.
       *
       * @param context {@link Context}
       *
       * @return {@link LaunchStep}
       */
      LaunchStep create(Context context);
    }

    /**
     * contains the result of a {@link LaunchStep} execution.
     */
    interface LaunchResult {

      /**
       * describes this result, as activity which needs to be performed for this step.
       */
      abstract class ActivityStep implements LaunchResult {

        /**
         * Intent that the launcher starts for this step.
         */
        public abstract Intent intent();

        public abstract ContinueWhen continueWhen();

        /**
         * describes when the launcher continues after the step activity.
         */
        public enum ContinueWhen {
          ACTIVITY_FINISHES,
          ACTIVITY_RESULTS
        }

      }

      /**
       * describes a step result that needs no activity.
       */
      abstract class ResultStep implements LaunchResult {

      }
    }
  }
}
