package com.albedor.tpmw.core.signing;

import com.google.common.base.Optional;
import com.nimbusds.jose.util.JSONObjectUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payload builder of the first JWE version ({@link JweVersion#V1}): the header carries the nonce
 * and the custom params but no version claim.
 */
public class LegacyPayloadBuilder implements PayloadBuilder {

  LegacyPayloadBuilder() {
  }

  public static LegacyPayloadBuilder create() {
    return new LegacyPayloadBuilder();
  }

  @Override
  public Map<String, Object> buildClaims(Header header) {

    Map<String, Object> keys = new HashMap<>();

    keys.put("nonce", header.getNonce());
    // Custom params are added last, so a custom "nonce" overrides the header's nonce.
    keys.putAll(header.getCustomParams());

    return keys;
  }

  @Override
  public String serialize(SigningParams signingParams) {

    Map<String, Object> payloadJson = new LinkedHashMap<>();
    Optional<String> nonce = signingParams.nonce();
    // The nonce key is omitted entirely when no nonce is set.
    if (nonce.isPresent()) {
      payloadJson.put("nonce", nonce.get());
    }
    payloadJson.putAll(signingParams.claims());
    return JSONObjectUtils.toJSONString(payloadJson);
  }
}
