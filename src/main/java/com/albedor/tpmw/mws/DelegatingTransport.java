/*
 * Transport that forwards each send call unchanged to a wrapped transport. The constructor is
 * protected, so it is used through subclasses that override send to add behaviour around the
 * delegate.
 */
package com.albedor.tpmw.mws;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor.RequestData;

public class DelegatingTransport<P, I extends MwsPayload, O extends MwsPayload>
    implements Transport<P, I, O> {
  private final Transport<P, I, O> delegate;

  protected DelegatingTransport(Transport<P, I, O> delegate) {
    this.delegate = delegate;
  }

  @Override
  public MwsResponse<O> send(RequestData<P, I> requestData) throws CoreException {
    return delegate.send(requestData);
  }
}
