package com.albedor.tpmw.core.signing;

import java.util.HashMap;
import java.util.Map;

/**
 * Payload builder of the first JWE version ({@link JweVersion#V1}): the header carries the nonce
 * and the custom params but no version claim. The payload is serialized as in
 * {@link DefaultPayloadBuilder}.
 */
public class LegacyPayloadBuilder extends DefaultPayloadBuilder {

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
}
