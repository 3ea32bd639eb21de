/*
 * Stores the two bounds of a TextLengthConstraints as final ints and gives it value semantics.
 * Equals accepts any TextLengthConstraints with the same bounds, and hashCode and toString use
 * those same two fields. No range check happens here.
 */
package com.albedor.tpmw.core.app.presentation.pin.config;

abstract class $AutoValue_TextLengthConstraints extends TextLengthConstraints {

  private final int minLength;
  private final int maxLength;

  $AutoValue_TextLengthConstraints(
      final int minLength,
      final int maxLength) {
    this.minLength = minLength;
    this.maxLength = maxLength;
  }

  @Override
  public int getMaxLength() {
    return maxLength;
  }

  @Override
  public int getMinLength() {
    return minLength;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TextLengthConstraints) {
      TextLengthConstraints that = (TextLengthConstraints) o;
      return (this.minLength == that.getMinLength())
          && (this.maxLength == that.getMaxLength());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 before XOR-ing in each bound, so the order of the fields affects the
    // hash.
    int h = 1;
    h *= 1000003;
    h ^= this.minLength;
    h *= 1000003;
    h ^= this.maxLength;
    return h;
  }

  @Override
  public String toString() {
    return "TextLengthConstraints{"
        + "minLength=" + minLength + ", "
        + "maxLength=" + maxLength
        + "}";
  }

}
