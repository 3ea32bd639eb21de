package com.albedor.scd.app.crash;

import com.albedor.scd.app.config.ServiceLocator;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
  @Override
  public void uncaughtException(Thread t, Throwable e) {
    ServiceLocator.getRatingPrompt()
        .recordCrash();
  }
}
