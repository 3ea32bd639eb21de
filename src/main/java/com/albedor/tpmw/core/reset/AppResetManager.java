/*
 * Resets the app in two ways, and both first log out every registered feature. resetApp runs each
 * registered Clearable; if one throws, it falls back to wiping the app's user data through
 * ForcedResetter. forceReset skips the clearables and wipes directly. Clearables live in a
 * HashSet, so their run order is not fixed and an equal instance is stored only once.
 */
package com.albedor.tpmw.core.reset;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.albedor.tpmw.core.logout.LogoutRegistry;

public class AppResetManager implements AppResetter {

  private final ForcedResetter forcedResetter;
  private final LogoutRegistry logoutRegistry;
  private final Logger logger = LoggerFactory.getLogger(AppResetManager.class);
  private final Set<Clearable> clearables = new HashSet<>();

  AppResetManager(ForcedResetter forcedResetter, LogoutRegistry logoutRegistry) {
    this.forcedResetter = forcedResetter;
    this.logoutRegistry = logoutRegistry;
  }

  /** Create an instance of the app reset manager. */
  public static AppResetManager create(Context context, LogoutRegistry logoutRegistry) {
    return new AppResetManager(ForcedResetter.create(context), logoutRegistry);
  }

  @Override
  public void resetApp() {
    logoutRegistry.logoutAll();
    try {
      logger.debug("Start app reset.");
      // The first clearable that throws ends the loop, so the remaining ones are skipped and the
      // forced reset takes over.
      for (Clearable clearable : clearables) {
        logger.debug("Clearing {}.", clearable.getClass());
        clearable.clear();
      }
      logger.debug("App reset finished.");
    } catch (Exception e) {
      logger.error("App reset failed, so the app will be forced reset.", e);
      // If the wipe also fails, the IllegalStateException from ForcedResetter propagates out of
      // resetApp.
      forcedResetter.reset();
    }
  }

  @Override
  public void forceReset() {
    logoutRegistry.logoutAll();
    forcedResetter.reset();
  }

  /** Add all the objects that enable clean up after reset. */
  public void addClearable(Clearable clearable) {
    // Set.add returns false when an equal clearable is already present, so a duplicate is only
    // logged and will still run once.
    if (!clearables.add(clearable)) {
      logger.warn("Same clearable was added twice: {}", clearable.getClass());
    }
  }
}
