/*
 * Supplies the JWS header custom parameters and the payload JSON text that KeyStoreSigner signs.
 */
package com.albedor.tpmw.core.signing;

import com.google.common.base.Optional;

import com.nimbusds.jose.util.JSONObjectUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Payload builder for signing operation.
 */
public class DefaultPayloadBuilder implements PayloadBuilder {

  DefaultPayloadBuilder() {
  }

  public static DefaultPayloadBuilder create() {
    return new DefaultPayloadBuilder();
  }

  @Override
  public Map<String, Object> buildClaims(Header header) {

    // The custom parameters are added last, so a custom "ver" or "nonce" overrides the fixed
    // values. HashMap keeps no defined order.
    Map<String, Object> keys = new HashMap<>();

    keys.put("ver", 2);
    keys.put("nonce", header.getNonce());
    keys.putAll(header.getCustomParams());

    return keys;
  }

  @Override
  public String serialize(SigningParams signingParams) {

    // LinkedHashMap puts the nonce first and then the claims in their own order. A claim keyed
    // "nonce" replaces the nonce value but keeps the first position.
    Map<String, Object> payloadJson = new LinkedHashMap<>();
    Optional<String> nonce = signingParams.nonce();
    if (nonce.isPresent()) {
      payloadJson.put("nonce", nonce.get());
    }
    for (Map.Entry<String, Object> entry : signingParams.claims().entrySet()) {
      payloadJson.put(entry.getKey(), entry.getValue());
    }
    return JSONObjectUtils.toJSONString(payloadJson);
  }
}
