/*
 * Describes how a PIN entry bottom sheet is set up: its input mode, its allowed text length and
 * whether the keyboard opens when it is shown. builder() hands out the package-private
 * implementation's builder, whose build throws if any property was left unset.
 */
package com.albedor.tpmw.core.app.presentation.pin.config;

import com.albedor.tpmw.core.app.presentation.dialog.PinEntryDialog;

public abstract class PinEntryBottomSheetConfig {

  public static Builder builder() {
    return new PinEntryBottomSheetConfigImpl.ImplBuilder();
  }

  public abstract boolean isDisplayKeyboardOnShow();

  public abstract PinEntryDialog.InputMode getInputType();

  public abstract TextLengthConstraints getTextLengthConstraints();

  public abstract static class Builder {

    public abstract Builder setInputType(PinEntryDialog.InputMode inputType);

    public abstract Builder setTextLengthConstraints(TextLengthConstraints constraints);

    public abstract Builder setDisplayKeyboardOnShow(boolean displayKeyboard);

    public abstract PinEntryBottomSheetConfig build();
  }
}
