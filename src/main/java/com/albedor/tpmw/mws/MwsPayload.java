package com.albedor.tpmw.mws;

/**
 * A type parameter for specifying a request or response body.
 */

public interface MwsPayload {
}
