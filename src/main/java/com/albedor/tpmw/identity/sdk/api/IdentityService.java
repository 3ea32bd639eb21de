/*
 * Marker type returned by IdentityClient.create; it declares no methods.
 */
package com.albedor.tpmw.identity.sdk.api;

public interface IdentityService {}
