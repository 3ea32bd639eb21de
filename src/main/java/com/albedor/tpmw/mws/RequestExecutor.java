package com.albedor.tpmw.mws;

import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Executes a generic request. Should be extended further to customize usage.
 *
 * @param <P> the path param type or {@link Void} if no path params needed
 * @param <I> the type of input body
 * @param <O> the type of output body
 */
public class RequestExecutor<P, I extends MwsPayload, O extends MwsPayload> {
  private final Transport<P, I, O> transport;

  protected RequestExecutor(Transport<P, I, O> transport) {
    this.transport = transport;
  }

  /**
   * Executes the MWS request by using input parameters.
   *
   * @param requestData an object describing the mws parameters
   * @throws CoreException an object following the core exception interface
   * @return a MWS response object
   */
  public MwsResponse<O> execute(RequestData<P, I> requestData) throws CoreException {
    // A CoreException from the transport propagates and skips onResponse.
    MwsResponse<O> response = transport.send(requestData);
    onResponse(response);
    return response;
  }

  /**
   * A hook for subclasses to inspect or reject a response by throwing. The default accepts
   * everything.
   */
  protected void onResponse(MwsResponse<O> response) throws CoreException {
  }

  /**
   * Describes the request data of a MWS request.
   *
   * @param <P> the path param type or {@link Void} if no path params needed
   * @param <I> the type of input body
   */
  public abstract static class RequestData<P, I extends MwsPayload> {
    public static <P, I extends MwsPayload> RequestDataBuilder<P, I> builder() {
      return new RequestDataValue.RequestDataBuilderImpl<>();
    }

    /**
     * Returns a new {@link RequestData} object by using MWS payload.
     *
     * @param body a MWS payload object
     * @return a new {@link RequestData} object
     */
    public static <I extends MwsPayload> RequestData<Void, I> of(I body) {
      // Path params stay null and headers stay empty. A null body throws from setBody.
      return RequestData.<Void, I>builder().setBody(body).build();
    }

    public abstract ImmutableMap<String, String> getHeaders();

    public abstract P getPathParams();

    public abstract I getBody();

    public abstract static class RequestDataBuilder<P, I extends MwsPayload> {
      public abstract ImmutableMap.Builder<String, String> headersBuilder();

      /**
       * A header with no values is skipped entirely, and several values are sent as one
       * comma-joined string. Adding the same name twice fails at build().
       */
      public RequestDataBuilder<P, I> putHeader(String headerName, MwsHeader header) {
        if (header.getJoinedValue().isPresent()) {
          headersBuilder().put(headerName, header.getJoinedValue().get());
        }
        return this;
      }

      public abstract RequestDataBuilder<P, I> setPathParams(P pathParams);

      public abstract RequestDataBuilder<P, I> setBody(I body);

      public abstract RequestData<P, I> build();
    }
  }
}
