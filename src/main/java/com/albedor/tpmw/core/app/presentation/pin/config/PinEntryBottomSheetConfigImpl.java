/*
 * Immutable value implementation of PinEntryBottomSheetConfig, made through the nested
 * ImplBuilder. Its build checks that every property was set before calling the private
 * constructor. Equality accepts any PinEntryBottomSheetConfig and compares all three properties,
 * and hashCode and toString use the same fields.
 */
package com.albedor.tpmw.core.app.presentation.pin.config;

import com.albedor.tpmw.core.app.presentation.dialog.PinEntryDialog;

final class PinEntryBottomSheetConfigImpl extends PinEntryBottomSheetConfig {
  private final PinEntryDialog.InputMode inputType;
  private final TextLengthConstraints textLengthConstraints;
  private final boolean displayKeyboardOnShow;

  @Override
  public boolean isDisplayKeyboardOnShow() {
    return displayKeyboardOnShow;
  }

  @Override
  public PinEntryDialog.InputMode getInputType() {
    return inputType;
  }

  @Override
  public TextLengthConstraints getTextLengthConstraints() {
    return textLengthConstraints;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PinEntryBottomSheetConfig) {
      PinEntryBottomSheetConfig that = (PinEntryBottomSheetConfig) o;
      // Calling equals on the fields relies on the builder having rejected null for both object
      // fields.
      return (this.inputType.equals(that.getInputType()))
          && (this.textLengthConstraints.equals(that.getTextLengthConstraints()))
          && (this.displayKeyboardOnShow == that.isDisplayKeyboardOnShow());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.inputType.hashCode();
    h *= 1000003;
    h ^= this.textLengthConstraints.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode uses for true and false, so the boolean mixes
    // in the same way a boxed one would.
    h ^= displayKeyboardOnShow ? 1231 : 1237;
    return h;
  }

  @Override
  public String toString() {
    return "PinEntryBottomSheetConfig{"
      + "inputType=" + inputType + ", "
      + "textLengthConstraints=" + textLengthConstraints + ", "
      + "displayKeyboardOnShow=" + displayKeyboardOnShow
      + "}";
  }

  private PinEntryBottomSheetConfigImpl(
    PinEntryDialog.InputMode inputType,
    TextLengthConstraints textLengthConstraints,
    boolean displayKeyboardOnShow) {
    this.inputType = inputType;
    this.textLengthConstraints = textLengthConstraints;
    this.displayKeyboardOnShow = displayKeyboardOnShow;
  }

  static final class ImplBuilder extends PinEntryBottomSheetConfig.Builder {

    private PinEntryDialog.InputMode inputType;
    private TextLengthConstraints textLengthConstraints;
    /**
     * Boxed so that null can mean never set; a primitive would default to false and hide a missing
     * setDisplayKeyboardOnShow call.
     */
    private Boolean displayKeyboardOnShow;

    @Override
    public PinEntryBottomSheetConfig build() {
      // Collects the name of each unset property so one exception lists them all. With inputType
      // and displayKeyboardOnShow unset, the message is "Missing required properties: inputType
      // displayKeyboardOnShow".
      String missing = "";
      if (this.inputType == null) {
        missing += " inputType";
      }
      if (this.textLengthConstraints == null) {
        missing += " textLengthConstraints";
      }
      if (this.displayKeyboardOnShow == null) {
        missing += " displayKeyboardOnShow";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new PinEntryBottomSheetConfigImpl(inputType,
        textLengthConstraints, displayKeyboardOnShow);
    }

    @Override
    public Builder setDisplayKeyboardOnShow(boolean displayKeyboard) {
      this.displayKeyboardOnShow = displayKeyboard;
      return this;
    }

    @Override
    public Builder setInputType(PinEntryDialog.InputMode inputType) {
      // Nulls are rejected at set time with a NullPointerException, so build sees null only for
      // properties never set.
      if (inputType == null) {
        throw new NullPointerException("Null inputType");
      }
      this.inputType = inputType;
      return this;
    }

    @Override
    public Builder setTextLengthConstraints(TextLengthConstraints constraints) {
      if (constraints == null) {
        throw new NullPointerException("Null textLengthConstraints");
      }
      this.textLengthConstraints = constraints;
      return this;
    }
  }
}
