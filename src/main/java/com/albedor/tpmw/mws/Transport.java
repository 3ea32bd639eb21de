/*
 * Single-method contract for sending a RequestData and receiving a typed MwsResponse, with
 * failures reported as CoreException; RequestExecutor and DelegatingTransport both call it.
 */
package com.albedor.tpmw.mws;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.RequestExecutor.RequestData;

public interface Transport<P, I extends MwsPayload, O extends MwsPayload> {
  MwsResponse<O> send(RequestData<P, I> requestData) throws CoreException;
}
