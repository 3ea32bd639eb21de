/*
 * Abstract base holding the six fields of a TpmwConfirmationConfig, with null checks, accessors
 * and value-based toString, equals and hashCode. AutoValue_TpmwConfirmationConfig extends it to
 * add Parcelable support. The strings and the two Optional fields must be non-null; an absent
 * Optional stands for a description that is not shown.
 */
package com.albedor.tpmw.core.app.presentation.confirmation.config;

import com.google.common.base.Optional;

abstract class $AutoValue_TpmwConfirmationConfig extends TpmwConfirmationConfig {

  private final int image;
  private final String title;
  private final String topDescription;
  private final Optional<String> middleDescription;
  private final Optional<String> bottomDescription;
  private final String confirmationButtonName;

  $AutoValue_TpmwConfirmationConfig(
      int image,
      String title,
      String topDescription,
      Optional<String> middleDescription,
      Optional<String> bottomDescription,
      String confirmationButtonName) {
    // image is a primitive int, so it is the one field with no null check.
    this.image = image;
    // The reference fields are checked in declaration order, so when several are null the
    // exception names the first one, for example "Null title".
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (topDescription == null) {
      throw new NullPointerException("Null topDescription");
    }
    this.topDescription = topDescription;
    if (middleDescription == null) {
      throw new NullPointerException("Null middleDescription");
    }
    this.middleDescription = middleDescription;
    if (bottomDescription == null) {
      throw new NullPointerException("Null bottomDescription");
    }
    this.bottomDescription = bottomDescription;
    if (confirmationButtonName == null) {
      throw new NullPointerException("Null confirmationButtonName");
    }
    this.confirmationButtonName = confirmationButtonName;
  }

  @Override
  public int image() {
    return image;
  }

  @Override
  public String title() {
    return title;
  }

  @Override
  public String topDescription() {
    return topDescription;
  }

  @Override
  public Optional<String> middleDescription() {
    return middleDescription;
  }

  @Override
  public Optional<String> bottomDescription() {
    return bottomDescription;
  }

  @Override
  public String confirmationButtonName() {
    return confirmationButtonName;
  }

  @Override
  public String toString() {
    return "TpmwConfirmationConfig{"
        + "image=" + image + ", "
        + "title=" + title + ", "
        + "topDescription=" + topDescription + ", "
        + "middleDescription=" + middleDescription + ", "
        + "bottomDescription=" + bottomDescription + ", "
        + "confirmationButtonName=" + confirmationButtonName
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TpmwConfirmationConfig) {
      TpmwConfirmationConfig that = (TpmwConfirmationConfig) o;
      // Accepts any TpmwConfirmationConfig and compares through its accessors. The equals calls on
      // fields cannot hit null because the constructor rejects nulls, and Optional equality makes
      // two absent descriptions equal.
      return (this.image == that.image())
           && (this.title.equals(that.title()))
           && (this.topDescription.equals(that.topDescription()))
           && (this.middleDescription.equals(that.middleDescription()))
           && (this.bottomDescription.equals(that.bottomDescription()))
           && (this.confirmationButtonName.equals(that.confirmationButtonName()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and XORs in the next field, in the same order equals
    // compares them, so swapping field values changes the hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.image;
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= topDescription.hashCode();
    h$ *= 1000003;
    h$ ^= middleDescription.hashCode();
    h$ *= 1000003;
    h$ ^= bottomDescription.hashCode();
    h$ *= 1000003;
    h$ ^= confirmationButtonName.hashCode();
    return h$;
  }

}
