/*
 * Immutable RequestData implementation and the builder that RequestData.builder() returns. Header
 * entries accumulate in a lazily created map builder (putHeader writes into it), path params are
 * optional, and the body is required. build first fixes the header map, then checks for the body,
 * then creates the value.
 */
package com.albedor.tpmw.mws;

import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.mws.RequestExecutor.RequestData;

import java.util.Objects;

final class RequestDataValue<P, I extends MwsPayload> extends RequestData<P, I> {
  @Override
  public I getBody() {
    return body;
  }

  @Override
  public ImmutableMap<String, String> getHeaders() {
    return headers;
  }

  @Override
  public P getPathParams() {
    return pathParams;
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof RequestData) {
      RequestData<?, ?> that = (RequestData<?, ?>) obj;
      return (this.headers.equals(that.getHeaders()))
          && ((this.pathParams == null) ? (that.getPathParams() == null) : this.pathParams.equals(that.getPathParams()))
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
    // A null path-params value adds 0 before the final body step.
    h$ ^= (pathParams == null) ? 0 : pathParams.hashCode();
    h$ *= 1000003;
    h$ ^= body.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Data{"
        + "headers=" + headers + ", "
        + "pathParams=" + pathParams + ", "
        + "body=" + body
        + "}";
  }

  /**
   * Fields are taken without checks; the builder ensures headers and body are non-null.
   */
  private RequestDataValue(
      ImmutableMap<String, String> headers,
      P pathParams,
      I body) {
    this.headers = headers;
    this.pathParams = pathParams;
    this.body = body;
  }

  private final ImmutableMap<String, String> headers;
  private final P pathParams;
  private final I body;

  static final class RequestDataBuilderImpl<P, I extends MwsPayload> extends RequestData.RequestDataBuilder<P, I> {
    private ImmutableMap.Builder<String, String> headersBuilder;
    private ImmutableMap<String, String> headers;
    private P pathParams;
    private I body;

    @Override
    public ImmutableMap.Builder<String, String> headersBuilder() {
      if (headersBuilder == null) {
        // Guava's ImmutableMap.Builder throws on build when a key was put twice, so two putHeader
        // calls with the same name fail at build.
        headersBuilder = ImmutableMap.builder();
      }
      return headersBuilder;
    }

    @Override
    public RequestData.RequestDataBuilder<P, I> setPathParams(P pathParams) {
      // Null is accepted and means no path params.
      this.pathParams = pathParams;
      return this;
    }

    @Override
    public RequestData.RequestDataBuilder<P, I> setBody(I body) {
      // A null body is rejected at once, so the only way to miss it is never calling setBody.
      this.body = Objects.requireNonNull(body, "Null body");
      return this;
    }

    @Override
    public RequestData<P, I> build() {
      if (headersBuilder != null) {
        headers = headersBuilder.build();
      } else if (headers == null) {
        // A request with no headers gets an empty map, never null.
        headers = ImmutableMap.of();
      }
      String missing = "";
      // The body is the only required property; missing it throws "Missing required properties:
      // body".
      if (this.body == null) {
        missing += " body";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new RequestDataValue<>(
          this.headers,
          this.pathParams,
          this.body);
    }
  }

}
