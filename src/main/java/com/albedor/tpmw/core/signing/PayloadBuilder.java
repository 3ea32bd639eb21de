/*
 * Contract for the header claims and payload JSON text that go into each JWS.
 */
package com.albedor.tpmw.core.signing;

import java.util.Map;

/**
 * JWS payload builder.
 */
public interface PayloadBuilder {

  Map<String, Object> buildClaims(Header header);

  String serialize(SigningParams params);
}
