/*
 * Records a crash with the rating prompt, then passes the exception on to whichever default
 * handler was installed when this handler was constructed.
 */
package com.albedor.scd.app.crash;

import com.albedor.scd.app.config.ServiceLocator;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  private final Thread.UncaughtExceptionHandler previous =
      Thread.getDefaultUncaughtExceptionHandler();

  @Override
  public void uncaughtException(Thread t, Throwable e) {
    // The finally block makes sure the exception is still passed on if recordCrash throws.
    try {
      ServiceLocator.getRatingPrompt()
          .recordCrash();
    } finally {
      // Skipped when no handler was installed, or when this handler was itself the default, which
      // would otherwise call itself again.
      if (previous != null && previous != this) {
        previous.uncaughtException(t, e);
      }
    }
  }
}
