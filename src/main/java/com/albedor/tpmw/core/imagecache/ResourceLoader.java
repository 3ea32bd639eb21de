/*
 * Contract for loading an image by id and size, returning absent when none is available.
 */
package com.albedor.tpmw.core.imagecache;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

public interface ResourceLoader<T> {

  Optional<Resource<T>> load(TextValue id, Resource.Size size) throws CoreException;

}
