package com.albedor.tpmw.core.device;

import com.albedor.tpmw.core.errors.CoreException;

import java.io.InputStream;

/**
 * Provides access to assets packaged in the asset's folder.
 *
 */
public interface AssetSource {
    /**
     * Opens a stream to an asset packaged with the app.
     *
     * @param location location within the asset's folder (excluding 'assets' folder)
     * @return an <code>InputStream</code>
     * @throws CoreException if location cannot be found
     */
    InputStream openAsset(String location) throws CoreException;
}
