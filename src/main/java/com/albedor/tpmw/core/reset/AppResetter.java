package com.albedor.tpmw.core.reset;

/** Interface to enable app data reset. */
public interface AppResetter {
  /** Clear all the application data. */
  void resetApp();

  /**
   * Reset current app. In difference from {@link #resetApp()}, this will reset the application
   * without running the individual data clean ups.
   */
  void forceReset();
}
