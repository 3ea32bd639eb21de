package com.albedor.tpmw.core.sharedfile;

/**
 * Resolves {@link SharedFileSpec} to {@link String}.
 */
public interface SharedFileUriResolver {
    /**
     * Maps a spec to a URI string built from its authority and file.
     */
    String resolve(SharedFileSpec sharedFileSpec);
}
