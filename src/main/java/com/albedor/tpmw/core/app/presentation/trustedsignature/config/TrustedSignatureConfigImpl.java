/*
 * Immutable TrustedSignatureConfig that holds the list of trusted APK signature strings.
 * TrustedSignatureConfigImplBuilder collects addSignature values in a list builder it creates
 * lazily and freezes them in build(). Equality and hashing depend only on that list.
 */
package com.albedor.tpmw.core.app.presentation.trustedsignature.config;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.app.presentation.trustedsignature.config.TrustedSignatureLaunchStep.TrustedSignatureConfig;

final class TrustedSignatureConfigImpl extends TrustedSignatureConfig {

  private final ImmutableList<String> signatures;

  @Override
  public ImmutableList<String> trustedApkSignatures() {
    return signatures;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TrustedSignatureConfig) {
      TrustedSignatureConfig that = (TrustedSignatureConfig) o;
      return signatures.equals(that.trustedApkSignatures());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With one field the result is 1000003 ^ signatures.hashCode(); for an empty list, whose List
    // hash is 1, that gives 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= signatures.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Config{"
        + "trustedApkSignatures=" + signatures
        + "}";
  }

  private TrustedSignatureConfigImpl(ImmutableList<String> signatures) {
    this.signatures = signatures;
  }

  static final class TrustedSignatureConfigImplBuilder extends TrustedSignatureConfigBuilder {
    private ImmutableList<String> signatures;
    private ImmutableList.Builder<String> signaturesBuilder;
    TrustedSignatureConfigImplBuilder() {
    }
    @Override
    ImmutableList.Builder<String> signatureBuilder() {
      // Stays null until addSignature is called, which is how build() detects an empty config and
      // substitutes ImmutableList.of().
      if (signaturesBuilder == null) {
        signaturesBuilder = ImmutableList.builder();
      }
      return signaturesBuilder;
    }
    @Override
    public TrustedSignatureConfig build() {
      // The same list builder is reused, so building again after more addSignature calls yields a
      // list that still holds the earlier signatures.
      if (signaturesBuilder != null) {
        this.signatures = signaturesBuilder.build();
      } else if (this.signatures == null) {
        this.signatures = ImmutableList.of();
      }
      return new TrustedSignatureConfigImpl(
          this.signatures);
    }
  }

}
