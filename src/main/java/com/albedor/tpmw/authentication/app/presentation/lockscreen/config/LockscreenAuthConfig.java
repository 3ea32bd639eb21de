/*
 * Abstract settings for the lockscreen screen: a title string resource that is always present, an
 * optional plain-text subtitle and an optional description held as an Integer.
 */
package com.albedor.tpmw.authentication.app.presentation.lockscreen.config;

import androidx.annotation.StringRes;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

/**
 * Configuration of the lockscreen authentication screen.
 */
public abstract class LockscreenAuthConfig implements AuthFragment.Config {

  @StringRes
  public abstract int getTitle();

  public abstract Optional<String> getSubtitle();

  /**
   * An absent value here means the screen has no description.
   */
  public abstract Optional<Integer> getDescription();
}
