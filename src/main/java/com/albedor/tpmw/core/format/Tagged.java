package com.albedor.tpmw.core.format;

/**
 * Marker interface.
 */
public interface Tagged {

}
