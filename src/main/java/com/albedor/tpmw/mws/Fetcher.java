package com.albedor.tpmw.mws;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Generic MWS fetcher interface.
 */
public interface Fetcher {

  /**
   * Returns a {@link CoreException} for the given parameters.
   *
   * @param code         the error code
   * @param errorMessage the error message
   * @return an object of {@link CoreException}
   * @throws CoreException an object of CoreException
   */
  CoreException fetch(int code, String errorMessage) throws CoreException;

}
