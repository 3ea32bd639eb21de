/*
 * Shows SDK notifications as a top message on whichever activity is currently resumed. The
 * constructor registers an inner lifecycle tracker with the application. The tracker keeps a weak
 * reference to the resumed activity, and when that activity pauses it dismisses the visible
 * message and forgets the activity. onNotification builds a message over that activity's content
 * view and replaces any message already shown, so this class keeps at most one on screen.
 */
package com.albedor.tpmw.threeds.auth.ui.feature.notification;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.albedor.tpmw.core.app.presentation.topmessage.TopMessage2;
import com.albedor.tpmw.threeds.auth.sdk.notification.listener.ThreeDsTransaktNotificationListener;
import com.albedor.tpmw.threeds.auth.sdk.notification.model.ThreeDsTransaktNotification;

import java.lang.ref.WeakReference;

public final class TopMessageDisplay implements ThreeDsTransaktNotificationListener {

  private final ActivityTracker activityTracker = new ActivityTracker();
  /**
   * Message currently on screen, or null; only replaceMessage sets it and dismissMessage clears
   * it.
   */
  private TopMessage2 currentMessage;

  public TopMessageDisplay(Application application) {
    application.registerActivityLifecycleCallbacks(activityTracker);
  }

  private TopMessage2 createMessage(ThreeDsTransaktNotification notification, View parentView) {
    // NEGATIVE notifications become error-styled messages and every other type becomes an info
    // message; both carry the notification text and stay for 10 seconds.
    switch (notification.getType()) {
      case NEGATIVE:
        return TopMessage2.createError(parentView)
            .setMessage(notification.getText())
            .setDurationSeconds(10)
            .build();
      default:
        return TopMessage2.createInfo(parentView)
            .setMessage(notification.getText())
            .setDurationSeconds(10)
            .build();
    }
  }

  private void dismissMessage() {
    if(currentMessage != null) {
      currentMessage.dismiss();
      currentMessage = null;
    }
  }

  private void replaceMessage(TopMessage2 newMessage) {
    dismissMessage();
    currentMessage = newMessage;
    newMessage.show();
  }

  @Override
  public void onNotification(ThreeDsTransaktNotification notification) {
    // This is null before any activity has resumed, after a pause cleared the reference, or after
    // the activity was garbage collected; in those cases the notification is dropped.
    Activity activity = activityTracker.currentActivity.get();

    if(activity != null) {
      replaceMessage(createMessage(notification, activity.findViewById(android.R.id.content)));
    }
  }

  /** Keeps track of the currently resumed activity. */
  private class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
      currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
      Activity lastActivity = currentActivity.get();

      if(lastActivity != null && lastActivity.equals(activity)) {
        dismissMessage();
        currentActivity.clear();
      }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
  }
}
