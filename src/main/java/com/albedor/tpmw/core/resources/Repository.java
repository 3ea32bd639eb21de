/*
 * Marker interface with no methods; DefaultRepository implements it and DefaultRepository.create
 * returns it.
 */
package com.albedor.tpmw.core.resources;

public interface Repository {
}
