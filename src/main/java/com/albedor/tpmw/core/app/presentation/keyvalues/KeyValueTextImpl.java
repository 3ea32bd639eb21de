/*
 * Stores the text, style and color of a KeyValueText immutably. The constructor refuses null for
 * each part, so an absent style or color must be passed as Optional.absent. equals and hashCode
 * cover all three parts.
 */
package com.albedor.tpmw.core.app.presentation.keyvalues;

import com.google.common.base.Optional;

final class KeyValueTextImpl extends KeyValueText {

  private final String text;
  private final Optional<TextStyle> style;
  private final Optional<Integer> color;

  KeyValueTextImpl(
      String text,
      Optional<TextStyle> style,
      Optional<Integer> color) {
    // Each argument is checked before its assignment, and any null throws NullPointerException, so
    // no instance exists with a null part and the getters never return null.
    if (text == null) {
      throw new NullPointerException("Null value");
    }
    this.text = text;
    if (style == null) {
      throw new NullPointerException("Null style");
    }
    this.style = style;
    if (color == null) {
      throw new NullPointerException("Null color");
    }
    this.color = color;
  }

  @Override
  public Optional<Integer> getColor() {
    return color;
  }

  @Override
  public Optional<TextStyle> getStyle() {
    return style;
  }

  @Override
  public String getText() {
    return text;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The comparison uses the KeyValueText getters. Optional equality makes two absent values
    // equal, while present colors compare as Integer values.
    if (o instanceof KeyValueText) {
      KeyValueText that = (KeyValueText) o;
      return (this.text.equals(that.getText()))
           && (this.style.equals(that.getStyle()))
           && (this.color.equals(that.getColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash uses the same scheme as the other value classes: multiply by 1000003 and then XOR
    // each part's hash, in the order text, style, color.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= text.hashCode();
    h$ *= 1000003;
    h$ ^= style.hashCode();
    h$ *= 1000003;
    h$ ^= color.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "KeyValueText{"
         + "value=" + text + ", "
         + "style=" + style + ", "
         + "color=" + color
        + "}";
  }

}
