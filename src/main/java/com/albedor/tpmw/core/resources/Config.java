/*
 * Marker interface with no methods; DefaultConfig is the shown implementation.
 */
package com.albedor.tpmw.core.resources;

public interface Config {
}
