/*
 * Immutable response holding a header map and a parsed body, both required. Equality and hashing
 * combine the two and accept any MwsResponse through its getters.
 */
package com.albedor.tpmw.mws;

import java.util.Map;
import java.util.Objects;

final class MwsResponseValue<T extends MwsPayload> extends MwsResponse<T> {
  @Override
  public T getBody() {
    return body;
  }

  @Override
  public Map<String, MwsHeader> getHeaders() {
    return headers;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof MwsResponse) {
      MwsResponse<?> that = (MwsResponse<?>) obj;
      // Headers use Map.equals and the body uses its own equals, so body types need value equality
      // for responses to compare equal.
      return (this.headers.equals(that.getHeaders()))
          && (this.body.equals(that.getBody()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= headers.hashCode();
    h$ *= 1000003;
    h$ ^= body.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "MwsResponse{"
        + "headers=" + headers + ", "
        + "body=" + body
        + "}";
  }

  MwsResponseValue(
      Map<String, MwsHeader> headers,
      T body) {
    // Rejecting nulls here lets equals, hashCode and toString use both fields directly.
    this.headers = Objects.requireNonNull(headers, "Null headers");
    this.body = Objects.requireNonNull(body, "Null body");
  }

  private final Map<String, MwsHeader> headers;
  private final T body;
}
