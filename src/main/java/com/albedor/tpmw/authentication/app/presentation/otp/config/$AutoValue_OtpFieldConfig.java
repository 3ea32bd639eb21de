/*
 * Describes an OTP input field with a StringConfig stored in name, the ints image and maxLength,
 * and the boolean isNumeric. These are read back through getLabel, getLabelRes, getMaxLength and
 * isSecret. name is the only object field and the only one checked for null. The Builder keeps the
 * other three in boxed fields so build() can report which were never set, then hands the values to
 * the Parcelable subclass AutoValue_OtpFieldConfig.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import com.albedor.tpmw.core.app.presentation.util.StringConfig;

abstract class $AutoValue_OtpFieldConfig extends OtpFieldConfig {

  private final StringConfig name;

  private final int image;

  private final int maxLength;

  private final boolean isNumeric;

  $AutoValue_OtpFieldConfig(
      StringConfig name,
      int image,
      int maxLength,
      boolean isNumeric) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    this.image = image;
    this.maxLength = maxLength;
    this.isNumeric = isNumeric;
  }

  @Override
  public StringConfig getLabel() {
    return name;
  }

  /**
   * Returns the value stored in image, which the Builder's setIcon sets.
   */
  @Override
  public int getLabelRes() {
    return image;
  }

  @Override
  public int getMaxLength() {
    return maxLength;
  }

  /**
   * Returns isNumeric, which the Builder's setSecret sets.
   */
  @Override
  public boolean isSecret() {
    return isNumeric;
  }

  @Override
  public String toString() {
    return "OtpFieldConfig{"
        + "name=" + name + ", "
        + "image=" + image + ", "
        + "maxLength=" + maxLength + ", "
        + "isNumeric=" + isNumeric
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any OtpFieldConfig can be equal. name compares by equals and the three primitives by ==.
    if (o instanceof OtpFieldConfig) {
      OtpFieldConfig that = (OtpFieldConfig) o;
      return this.name.equals(that.getLabel())
          && this.image == that.getLabelRes()
          && this.maxLength == that.getMaxLength()
          && this.isNumeric == that.isSecret();
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in equals order, multiplying by 1000003 before each XOR; isNumeric adds
    // 1231 or 1237, as Boolean.hashCode does.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= name.hashCode();
    h$ *= 1000003;
    h$ ^= image;
    h$ *= 1000003;
    h$ ^= maxLength;
    h$ *= 1000003;
    h$ ^= isNumeric ? 1231 : 1237;
    return h$;
  }

  static class Builder extends OtpFieldConfig.Builder {
    private StringConfig name;
    private Integer image;
    private Integer maxLength;
    private Boolean isNumeric;
    @Override
    OtpFieldConfig.Builder setLabelConfig(StringConfig name) {
      if (name == null) {
        throw new NullPointerException("Null name");
      }
      this.name = name;
      return this;
    }
    @Override
    public OtpFieldConfig.Builder setIcon(int image) {
      this.image = image;
      return this;
    }
    @Override
    public OtpFieldConfig.Builder setMaxLength(int maxLength) {
      this.maxLength = maxLength;
      return this;
    }
    @Override
    public OtpFieldConfig.Builder setSecret(boolean isNumeric) {
      this.isNumeric = isNumeric;
      return this;
    }
    @Override
    public OtpFieldConfig build() {
      // For example, a builder given everything but a max length fails with "Missing required
      // properties: maxLength".
      String missing = "";
      if (this.name == null) {
        missing += " name";
      }
      if (this.image == null) {
        missing += " image";
      }
      if (this.maxLength == null) {
        missing += " maxLength";
      }
      if (this.isNumeric == null) {
        missing += " isNumeric";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OtpFieldConfig(
          this.name,
          this.image,
          this.maxLength,
          this.isNumeric);
    }
  }

}
