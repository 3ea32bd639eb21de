/*
 * Contract for clearable blob stores: store returns a new blob's name, which openStream and delete
 * later take.
 */
package com.albedor.tpmw.storage.blob;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.reset.Clearable;

import java.io.InputStream;

public interface BlobStorage extends Clearable {

  Optional<InputStream> openStream(String name) throws CoreException;

  void delete(String name);

  String store(byte[] data) throws CoreException;
}
