/*
 * Tracks whether the app is in the foreground, in the background with activities still alive, or
 * in the background with none left, and tells registered listeners on each change. create attaches
 * one ApplicationStateObserver to both the activity lifecycle callbacks and the process lifecycle,
 * and that observer writes the tracker's state and activity set directly. Activities are held by
 * weak reference from creation and pruned when the process stops or an activity is destroyed. The
 * state starts as background with all activities destroyed and stays so until the process
 * lifecycle reports a start.
 */
package com.albedor.tpmw.core.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.albedor.tpmw.core.common.observer.Subject;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ApplicationStateTrackerLogic
    extends Subject<ApplicationStateTracker.ApplicationStateListener>
    implements ApplicationStateTracker {

  private final Logger logger = LoggerFactory.getLogger(ApplicationStateTrackerLogic.class);

  /**
   * This value holds until the first onStart, so isInState(APP_IN_FOREGROUND) is false before
   * then.
   */
  private AppState state = AppState.APP_IN_BACKGROUND_AND_ALL_ACTIVITIES_DESTROYED;

  /**
   * WeakReference keeps identity equality, so each created activity adds its own entry; entries
   * whose activity was collected count as closed and are dropped on the next prune.
   */
  private Set<WeakReference<Activity>> activities = new HashSet<>();

  ApplicationStateTrackerLogic() {
  }

  /**
   * One observer serves both as the activity lifecycle callback and as the argument to
   * ProcessLifecycleOwner.get().getLifecycle().addObserver(), so both sources update the same tracker.
   */
  public static ApplicationStateTracker create(Application application) {
    ApplicationStateTrackerLogic observable = new ApplicationStateTrackerLogic();
    ApplicationStateObserver observer = new ApplicationStateObserver(observable);

    application.registerActivityLifecycleCallbacks(observer);
    ProcessLifecycleOwner.get().getLifecycle().addObserver(observer);

    return observable;
  }

  /**
   * The state is set before notifying so listeners that call isInState see the new value;
   * listeners are notified even if newState equals the old state.
   */
  private void updateState(AppState newState) {
    logger.debug("Application state has changed to '{}'. Notifying observers.", newState);
    state = newState;
    notifyObservers(ApplicationStateListener::onApplicationStateChanged);
  }

  @Override
  public boolean isActivityOpen(Class<?> activityClass) {
    // Only the exact runtime class matches, not a subclass; stale entries not yet pruned are
    // skipped by the null, destroyed and finishing checks.
    for (WeakReference<Activity> activityRef : activities) {
      Activity activity = activityRef.get();
      if (activity != null
          && activity.getClass().equals(activityClass)
          && !activity.isDestroyed()
          && !activity.isFinishing()) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean isInState(AppState queriedState) {
    return state.equals(queriedState);
  }

  static class ApplicationStateObserver
      implements Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private final ApplicationStateTrackerLogic tracker;

    ApplicationStateObserver(ApplicationStateTrackerLogic tracker) {
      this.tracker = tracker;
    }

    /**
     * Removes the references to activities that are no longer available, finishing or destroyed.
     */
    private void pruneDestroyedActivities() {
      // We cannot modify the set while iterating it.
      Set<WeakReference<Activity>> done = new HashSet<>();
      for (WeakReference<Activity> activityRef : tracker.activities) {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
          done.add(activityRef);
        }
      }

      tracker.activities.removeAll(done);
    }

    @Override
    public void onStop(LifecycleOwner whatever) {
      // Pruning first keeps finished activities from holding the state at APP_IN_BACKGROUND, e.g.
      // two entries with one destroyed leave one entry, giving APP_IN_BACKGROUND.
      pruneDestroyedActivities();

      if (tracker.activities.size() == 0) {
        tracker.updateState(AppState.APP_IN_BACKGROUND_AND_ALL_ACTIVITIES_DESTROYED);
      } else {
        tracker.updateState(AppState.APP_IN_BACKGROUND);
      }
    }

    @Override
    public void onStart(LifecycleOwner whatever) {
      tracker.updateState(AppState.APP_IN_FOREGROUND);
    }

    /**
     * Entries are added only here, so an activity created before the callbacks were registered is
     * never tracked.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
      tracker.activities.add(new WeakReference<>(activity));
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
      // An empty set changes the state only from APP_IN_BACKGROUND; in the foreground nothing
      // changes here and the next onStop reaches the all-destroyed state.
      pruneDestroyedActivities();

      if (tracker.activities.size() == 0 && tracker.isInState(AppState.APP_IN_BACKGROUND)) {
        tracker.updateState(AppState.APP_IN_BACKGROUND_AND_ALL_ACTIVITIES_DESTROYED);
      }
    }
  }
}
