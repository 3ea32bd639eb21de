package com.albedor.tpmw.core.application;

import com.albedor.tpmw.core.common.observer.ObserverRegistry;

/**
 * Provides information about the state of the application.
 *
 * <p>The state of the application is the application in the background, foreground, or stopped.
 * The state of an activity means that it is either open or not open.
 */
public interface ApplicationStateTracker
    extends ObserverRegistry<ApplicationStateTracker.ApplicationStateListener> {

  /**
   * Only an exact class match counts; subclasses do not. The instance must also be live and
   * neither finishing nor destroyed.
   */
  boolean isActivityOpen(Class<?> activity);

  boolean isInState(AppState state);

  enum AppState {
    APP_IN_FOREGROUND,
    APP_IN_BACKGROUND,
    /**
     * Background with no tracked activity still live.
     */
    APP_IN_BACKGROUND_AND_ALL_ACTIVITIES_DESTROYED,
  }

  interface ApplicationStateListener {
    void onApplicationStateChanged();
  }
}
