package com.albedor.tpmw.authentication.session;

import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Remembers the identifiers of the last login.
 */
public interface Storage {

    /**
     * @return the remembered identifiers, empty when none are remembered
     */
    BiometryAuthRequest get() throws CoreException;

    /**
     * @return whether identifiers are remembered
     */
    boolean exists() throws CoreException;

    /**
     * Remembers the given identifiers in place of the earlier ones.
     */
    void save(BiometryAuthRequest identifiers) throws CoreException;
}
