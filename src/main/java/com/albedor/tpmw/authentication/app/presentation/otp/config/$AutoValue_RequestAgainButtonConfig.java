/*
 * Holds three ints for a request-again button: title, timerTitle and enableAfterTimeInSeconds.
 * equals compares them with == against any RequestAgainButtonConfig, and hashCode mixes them in
 * the same order. There is no builder and no null check, and instances come through the Parcelable
 * subclass AutoValue_RequestAgainButtonConfig.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

abstract class $AutoValue_RequestAgainButtonConfig extends RequestAgainButtonConfig {

  private final int title;

  private final int timerTitle;

  private final int enableAfterTimeInSeconds;

  $AutoValue_RequestAgainButtonConfig(
      int title,
      int timerTitle,
      int enableAfterTimeInSeconds) {
    this.title = title;
    this.timerTitle = timerTitle;
    this.enableAfterTimeInSeconds = enableAfterTimeInSeconds;
  }

  @Override
  public int getTitle() {
    return title;
  }

  @Override
  public int getTimerTitle() {
    return timerTitle;
  }

  @Override
  public int getEnableAfterTimeInSeconds() {
    return enableAfterTimeInSeconds;
  }

  @Override
  public String toString() {
    return "RequestAgainButtonConfig{"
        + "title=" + title + ", "
        + "timerTitle=" + timerTitle + ", "
        + "enableAfterTimeInSeconds=" + enableAfterTimeInSeconds
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RequestAgainButtonConfig) {
      RequestAgainButtonConfig that = (RequestAgainButtonConfig) o;
      return this.title == that.getTitle()
          && this.timerTitle == that.getTimerTitle()
          && this.enableAfterTimeInSeconds == that.getEnableAfterTimeInSeconds();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs one field, wrapping on int overflow. With all three
    // fields 0 the XORs change nothing, so the result is 1000003 cubed wrapped to an int.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title;
    h$ *= 1000003;
    h$ ^= timerTitle;
    h$ *= 1000003;
    h$ ^= enableAfterTimeInSeconds;
    return h$;
  }

}
