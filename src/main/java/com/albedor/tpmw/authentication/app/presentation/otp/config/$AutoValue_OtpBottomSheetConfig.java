/*
 * Describes an OTP bottom sheet with a restart-on-cancel flag, title and description ints, and
 * three nested configs. Only the field config is required; the request-again and autofill configs
 * may be null. Equals and hashCode cover all six fields and handle the two nullable ones
 * explicitly. The Builder keeps the primitive properties in boxed fields so null can mean unset,
 * then passes its values to the Parcelable subclass AutoValue_OtpBottomSheetConfig.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

import androidx.annotation.Nullable;

abstract class $AutoValue_OtpBottomSheetConfig extends OtpBottomSheetConfig {

  private final boolean shouldRestartAppOnCancel;

  private final int title;

  private final int description;

  private final RequestAgainButtonConfig requestAgainButtonConfig;

  private final OtpFieldConfig otpFieldConfig;

  private final OtpAutofillConfig otpAutofillConfig;

  /**
   * Only otpFieldConfig is checked. The two nullable configs pass through as given, including from
   * AutoValue_OtpBottomSheetConfig's parcel reader.
   */
  $AutoValue_OtpBottomSheetConfig(
      boolean shouldRestartAppOnCancel,
      int title,
      int description,
      RequestAgainButtonConfig requestAgainButtonConfig,
      OtpFieldConfig otpFieldConfig,
      OtpAutofillConfig otpAutofillConfig) {
    this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
    this.title = title;
    this.description = description;
    this.requestAgainButtonConfig = requestAgainButtonConfig;
    if (otpFieldConfig == null) {
      throw new NullPointerException("Null otpFieldConfig");
    }
    this.otpFieldConfig = otpFieldConfig;
    this.otpAutofillConfig = otpAutofillConfig;
  }

  @Override
  public boolean shouldRestartAppOnCancel() {
    return shouldRestartAppOnCancel;
  }

  @Override
  public int getTitle() {
    return title;
  }

  @Override
  public int getDescription() {
    return description;
  }

  @Nullable
  @Override
  public RequestAgainButtonConfig getRequestAgainButtonConfig() {
    return requestAgainButtonConfig;
  }

  @Override
  public OtpFieldConfig getFieldConfig() {
    return otpFieldConfig;
  }

  @Nullable
  @Override
  public OtpAutofillConfig getAutofillConfig() {
    return otpAutofillConfig;
  }

  @Override
  public String toString() {
    return "OtpBottomSheetConfig{"
        + "shouldRestartAppOnCancel=" + shouldRestartAppOnCancel + ", "
        + "title=" + title + ", "
        + "description=" + description + ", "
        + "requestAgainButtonConfig=" + requestAgainButtonConfig + ", "
        + "otpFieldConfig=" + otpFieldConfig + ", "
        + "otpAutoFillConfig=" + otpAutofillConfig
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OtpBottomSheetConfig) {
      OtpBottomSheetConfig that = (OtpBottomSheetConfig) o;
      // Primitives compare with ==. Each nullable config matches only when both sides are null or
      // its equals holds, so a null on one side and a value on the other is unequal.
      return this.shouldRestartAppOnCancel == that.shouldRestartAppOnCancel()
          && this.title == that.getTitle()
          && this.description == that.getDescription()
          && (this.requestAgainButtonConfig == null ? that.getRequestAgainButtonConfig() == null : this.requestAgainButtonConfig.equals(that.getRequestAgainButtonConfig()))
          && this.otpFieldConfig.equals(that.getFieldConfig())
          && (this.otpAutofillConfig == null ? that.getAutofillConfig() == null : this.otpAutofillConfig.equals(that.getAutofillConfig()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false. A null config below
    // adds 0, matching equals, which treats two nulls as equal.
    h$ ^= shouldRestartAppOnCancel ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= title;
    h$ *= 1000003;
    h$ ^= description;
    h$ *= 1000003;
    h$ ^= (requestAgainButtonConfig == null) ? 0 : requestAgainButtonConfig.hashCode();
    h$ *= 1000003;
    h$ ^= otpFieldConfig.hashCode();
    h$ *= 1000003;
    h$ ^= (otpAutofillConfig == null) ? 0 : otpAutofillConfig.hashCode();
    return h$;
  }

  static class Builder extends OtpBottomSheetConfig.Builder {
    /**
     * Boxed types let build() tell an unset property (null) from one set to false or 0.
     */
    private Boolean shouldRestartAppOnCancel;
    private Integer title;
    private Integer description;
    private RequestAgainButtonConfig requestAgainButtonConfig;
    private OtpFieldConfig otpFieldConfig;
    private OtpAutofillConfig otpAutofillConfig;
    @Override
    public OtpBottomSheetConfig.Builder setRequestAgainEnabled(boolean shouldRestartAppOnCancel) {
      this.shouldRestartAppOnCancel = shouldRestartAppOnCancel;
      return this;
    }
    @Override
    public OtpBottomSheetConfig.Builder setTitle(int title) {
      this.title = title;
      return this;
    }
    @Override
    public OtpBottomSheetConfig.Builder setDescription(int description) {
      this.description = description;
      return this;
    }
    @Override
    public OtpBottomSheetConfig.Builder setFieldConfig(OtpFieldConfig otpFieldConfig) {
      if (otpFieldConfig == null) {
        throw new NullPointerException("Null otpFieldConfig");
      }
      this.otpFieldConfig = otpFieldConfig;
      return this;
    }
    @Override
    public OtpBottomSheetConfig.Builder setAutofillConfig(@Nullable OtpAutofillConfig otpAutofillConfig) {
      this.otpAutofillConfig = otpAutofillConfig;
      return this;
    }
    @Override
    public OtpBottomSheetConfig build() {
      // requestAgainButtonConfig and otpAutofillConfig are not checked and may stay null. With
      // only title and a field config set, the message is "Missing required properties:
      // shouldRestartAppOnCancel description".
      String missing = "";
      if (this.shouldRestartAppOnCancel == null) {
        missing += " shouldRestartAppOnCancel";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.description == null) {
        missing += " description";
      }
      if (this.otpFieldConfig == null) {
        missing += " otpFieldConfig";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The checks above keep the unboxing of the flag, title and description from throwing here.
      return new AutoValue_OtpBottomSheetConfig(
          this.shouldRestartAppOnCancel,
          this.title,
          this.description,
          this.requestAgainButtonConfig,
          this.otpFieldConfig,
          this.otpAutofillConfig);
    }
  }

}
