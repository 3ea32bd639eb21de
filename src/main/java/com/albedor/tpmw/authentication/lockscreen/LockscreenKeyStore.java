package com.albedor.tpmw.authentication.lockscreen;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * The lockscreen key as the app access replacement uses it: enrolled at the server, or removed.
 */
public interface LockscreenKeyStore {

    /**
     * @return whether the lockscreen key exists and is usable
     */
    boolean hasKey();

    /**
     * Creates the lockscreen key and enrolls its public part at the server.
     */
    void enrollKey() throws CoreException;

    /**
     * Removes the lockscreen key.
     */
    void unenrollKey();
}
