/*
 * Immutable holder of an optional nonce and a claims map, built through SigningParamsBuilder,
 * whose put adds each entry to the ImmutableMap builder.
 */
package com.albedor.tpmw.core.signing;

import com.google.auto.value.AutoValue;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableMap;

/**
 * Object encapsulating the payload information for JWS signing. Supports an additional nonce, as well as arbitrary
 * claims.
 */
@AutoValue
public abstract class SigningParams {

  public abstract Optional<String> nonce();

  public abstract ImmutableMap<String, Object> claims();

  /**
   * Builds with no nonce set and no claims put.
   */
  public static SigningParams empty() {
    return builder().build();
  }

  public static SigningParamsBuilder builder() {
    return new PayloadValue.PayloadValueBuilder();
  }

  @AutoValue.Builder
  public static abstract class SigningParamsBuilder {

    public abstract SigningParams build();

    public abstract ImmutableMap.Builder<String, Object> claimsBuilder();

    /**
     * Putting the same key twice makes build fail, because ImmutableMap.Builder rejects duplicate
     * keys.
     */
    public SigningParamsBuilder put(String key, Object value) {
      claimsBuilder().put(key, value);
      return this;
    }
  }
}
