package com.albedor.scd.app.loyaltypay.widget;

public interface WidgetHost {
  /**
   * Reload the widget with the current issuing account.
   */
  void reload();

  /**
   * Hides the widget's container and leaves the bound account and presenter untouched.
   */
  void hide();
}
