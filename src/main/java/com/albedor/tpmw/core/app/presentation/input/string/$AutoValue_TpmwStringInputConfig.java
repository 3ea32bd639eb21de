/*
 * Holds an immutable string-input configuration: a title, an input type, an optional current
 * value, an optional hint and an optional character limit. It gives value equality, hashing and a
 * readable form, and the Parcelable subclass carries it between screens.
 */
package com.albedor.tpmw.core.app.presentation.input.string;

import com.google.common.base.Optional;

abstract class $AutoValue_TpmwStringInputConfig extends TpmwStringInputConfig {

  private final String title;
  private final InputType inputType;
  private final Optional<String> currentValue;
  private final Optional<String> hint;
  private final Optional<Integer> maxChars;

  /**
   * Every argument must be non-null, and a missing value must be an absent Optional; a null throws
   * NullPointerException naming the field.
   */
  $AutoValue_TpmwStringInputConfig(
      String title,
      InputType inputType,
      Optional<String> currentValue,
      Optional<String> hint,
      Optional<Integer> maxChars) {
    this.title = java.util.Objects.requireNonNull(title, "Null title");
    this.inputType = java.util.Objects.requireNonNull(inputType, "Null inputType");
    this.currentValue = java.util.Objects.requireNonNull(currentValue, "Null currentValue");
    this.hint = java.util.Objects.requireNonNull(hint, "Null hint");
    this.maxChars = java.util.Objects.requireNonNull(maxChars, "Null maxChars");
  }

  @Override
  Optional<String> getCurrentValue() {
    return currentValue;
  }

  @Override
  Optional<String> getHint() {
    return hint;
  }

  @Override
  InputType getInputType() {
    return inputType;
  }

  @Override
  Optional<Integer> getMaxChars() {
    return maxChars;
  }

  @Override
  String getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // It compares through the getters, so it can equal any TpmwStringInputConfig subclass with the
    // same five values.
    if (o instanceof TpmwStringInputConfig) {
      TpmwStringInputConfig that = (TpmwStringInputConfig) o;
      return (this.title.equals(that.getTitle()))
           && (this.inputType.equals(that.getInputType()))
           && (this.currentValue.equals(that.getCurrentValue()))
           && (this.hint.equals(that.getHint()))
           && (this.maxChars.equals(that.getMaxChars()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, so field order
    // matters; the first step turns 1 into 1000003 before the title's hash. int overflow wraps
    // silently.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= inputType.hashCode();
    h$ *= 1000003;
    h$ ^= currentValue.hashCode();
    h$ *= 1000003;
    h$ ^= hint.hashCode();
    h$ *= 1000003;
    h$ ^= maxChars.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Absent optionals print through Optional's own toString.
    return "TpmwStringInputConfig{"
         + "title=" + title + ", "
         + "inputType=" + inputType + ", "
         + "currentValue=" + currentValue + ", "
         + "hint=" + hint + ", "
         + "maxChars=" + maxChars
        + "}";
  }

}
