/*
 * Holds the SMS Retriever regex and the auto-submit flag of an OTP autofill config, with equals,
 * hashCode and toString based on both values. Both the constructor and the Builder setters reject
 * null, so every instance has both fields non-null. The Builder's build() returns the Parcelable
 * subclass AutoValue_OtpAutofillConfig.
 */
package com.albedor.tpmw.authentication.app.presentation.otp.config;

abstract class $AutoValue_OtpAutofillConfig extends OtpAutofillConfig {

  private final String smsRetrieverRegex;

  private final Boolean autoSubmit;

  $AutoValue_OtpAutofillConfig(
      String smsRetrieverRegex,
      Boolean autoSubmit) {
    // The constructor checks again, beyond the Builder, because AutoValue_OtpAutofillConfig's
    // CREATOR calls it directly with values read from a parcel.
    if (smsRetrieverRegex == null) {
      throw new NullPointerException("Null smsRetrieverRegex");
    }
    this.smsRetrieverRegex = smsRetrieverRegex;
    if (autoSubmit == null) {
      throw new NullPointerException("Null autoSubmit");
    }
    this.autoSubmit = autoSubmit;
  }

  @Override
  public String getSmsRetrieverRegex() {
    return smsRetrieverRegex;
  }

  @Override
  public Boolean getAutoSubmit() {
    return autoSubmit;
  }

  @Override
  public String toString() {
    return "OtpAutofillConfig{"
        + "smsRetrieverRegex=" + smsRetrieverRegex + ", "
        + "autoSubmit=" + autoSubmit
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any OtpAutofillConfig can be equal. autoSubmit goes through Boolean.equals, so two
    // separately boxed true values match by value, not identity.
    if (o instanceof OtpAutofillConfig) {
      OtpAutofillConfig that = (OtpAutofillConfig) o;
      return this.smsRetrieverRegex.equals(that.getSmsRetrieverRegex())
          && this.autoSubmit.equals(that.getAutoSubmit());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in the same order equals compares them,
    // with int overflow wrapping.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= smsRetrieverRegex.hashCode();
    h$ *= 1000003;
    h$ ^= autoSubmit.hashCode();
    return h$;
  }

  static class Builder extends OtpAutofillConfig.Builder {
    private String smsRetrieverRegex;
    private Boolean autoSubmit;
    @Override
    public OtpAutofillConfig.Builder setCodePattern(String smsRetrieverRegex) {
      if (smsRetrieverRegex == null) {
        throw new NullPointerException("Null smsRetrieverRegex");
      }
      this.smsRetrieverRegex = smsRetrieverRegex;
      return this;
    }
    @Override
    public OtpAutofillConfig.Builder setAutoSubmit(Boolean autoSubmit) {
      if (autoSubmit == null) {
        throw new NullPointerException("Null autoSubmit");
      }
      this.autoSubmit = autoSubmit;
      return this;
    }
    @Override
    public OtpAutofillConfig build() {
      // For example, a builder given only a code pattern fails with "Missing required properties:
      // autoSubmit".
      String missing = "";
      if (this.smsRetrieverRegex == null) {
        missing += " smsRetrieverRegex";
      }
      if (this.autoSubmit == null) {
        missing += " autoSubmit";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_OtpAutofillConfig(
          this.smsRetrieverRegex,
          this.autoSubmit);
    }
  }

}
