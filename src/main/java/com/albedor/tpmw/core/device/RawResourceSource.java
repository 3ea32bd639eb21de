package com.albedor.tpmw.core.device;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Provides access to raw resources.
 *
 */
public interface RawResourceSource {
    /**
     * Reads raw resource content.
     *
     * @param name resource name
     * @return string containing content
     * @throws CoreException if raw resource cannot be read
     */
    String readRaw(String name) throws CoreException;
}
