package com.albedor.tpmw.core.app.presentation.pin.config;

import android.os.Parcelable;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

/**
 * Defines the constraints on a text input field, namely minimum and maximum text length
 */
public abstract class TextLengthConstraints implements Parcelable {

  /**
   * Builds a TextLengthConstraints implementation with the given values
   * @param minLength a positive value that represents the minimum accepted text length
   * @param maxLenth a positive value that represents the maximum accepted text length
   * @return a new TextLengthConstraints instance
   */
  public static TextLengthConstraints of(final int minLength, final int maxLenth) {
    return create(minLength, maxLenth);
  }

  /**
   * Builds a TextLengthConstraints with the given values
   * @param minLength a positive value that represents the minimum accepted text length
   * @param maxLenth a positive value that represents the maximum accepted text length
   * @return a new TextLengthConstraints instance
   */
  private static TextLengthConstraints create(final int minLength, final int maxLenth) {
    // Rejects a min below 1 or a max below min: (4, 4) passes, while (0, 6) and (6, 4) throw.
    Preconditions.checkArgument(minLength >= 1 && maxLenth >= minLength,
            "Invalid text length range: minLength -> [%s], maxLength -> [%s]", minLength, maxLenth);
    return new AutoValue_TextLengthConstraints(minLength, maxLenth);
  }

  /**
   * Builds a TextLengthConstraints that accepts texts of (virtually) unlimited length
   * @return an unbounded TextLengthConstraints instance
   */
  public static TextLengthConstraints unbounded() {
    // A max of Integer.MAX_VALUE lets every nonempty string pass the length check.
    return create(1, Integer.MAX_VALUE);
  }

  /**
   * Checks if the given {@code input} string respects the constraints of this instance
   * @param input the text to be tested
   * @return {@code true} if the {@code input} is a valid text, {@code false} otherwise
   */
  public boolean isValidText(final String input) {
    // Null or empty input is always invalid, which agrees with the minimum of at least 1.
    if (Strings.isNullOrEmpty(input))
      return false;
    int textLen = input.length();
    // Bounds are inclusive and counted in UTF-16 chars: with (4, 6), lengths 4 through 6 pass.
    return textLen >= getMinLength() && textLen <= getMaxLength();
  }

  public abstract int getMaxLength();

  public abstract int getMinLength();
}
