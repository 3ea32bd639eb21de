package com.albedor.tpmw.identity.ui.feature.greeting;

import com.google.common.base.Optional;

/**
 * Renderer for a view which shows the greetings depending on the
 * time of day.
 */
public interface GreetingRenderer {

  /**
   * Called when greeting should be displayed.
   *
   * @param maybeFirstName is the optional first name of the user
   */
  void showDefaultGreeting(Optional<String> maybeFirstName);

  /**
   * Called when the morning greeting should be displayed.
   *
   * @param maybeFirstName is the optional first name of the user
   */
  void showMorningGreeting(Optional<String> maybeFirstName);

  /**
   * Called when the night greeting should be displayed.
   *
   * @param maybeFirstName is the optional first name of the user
   */
  void showNightGreeting(Optional<String> maybeFirstName);

  /**
   * Called when the lunch greeting should be displayed.
   *
   * @param maybeFirstName is the optional first name of the user
   */
  void showLunchGreeting(Optional<String> maybeFirstName);

  /**
   * Called when the evening greeting should be displayed.
   *
   * @param maybeFirstName is the optional first name of the user
   */
  void showEveningGreeting(Optional<String> maybeFirstName);

  /**
   * Called when the afternoon greeting should be displayed.
   *
   * @param maybeFirstName is the optional first name of the user
   */
  void showAfternoonGreeting(Optional<String> maybeFirstName);

}
