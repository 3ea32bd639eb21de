package com.albedor.tpmw.core.app.presentation.input.string;

import android.os.Parcelable;

import com.google.common.base.Optional;

/**
 * Configuration of the string input screen: toolbar title, the kind of keyboard, the value shown
 * at start, the hint and the maximum number of characters.
 */
public abstract class TpmwStringInputConfig implements Parcelable {

  abstract String getTitle();

  abstract InputType getInputType();

  abstract Optional<String> getCurrentValue();

  abstract Optional<String> getHint();

  abstract Optional<Integer> getMaxChars();

  /**
   * Kind of value typed in; it selects the keyboard.
   */
  public enum InputType {
    TEXT,
    NUMBER,
    NUMBER_SIGNED
  }
}
