package com.albedor.tpmw.threeds.auth.ui.feature.emcertid;

/** Displays a text to the user. */
public interface TextView2 {

  /** Show the given text to the user. */
  void showText(String text);
}
