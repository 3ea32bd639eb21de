package com.albedor.tpmw.core.reset;

import com.albedor.tpmw.core.errors.CoreException;

/** An object that enables app data clean up after reset. */
public interface Clearable {

  /** Clear some data. */
  void clear() throws CoreException;
}
