package com.albedor.tpmw.threeds.auth.sdk.error.input;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.errors.CoreException;

/**
 * Interface to provide a value and retrieve it.
 */
public interface TextInput{
    /**
     * The current value.
     * At a point where no value is set yet, the optional is of type absent.
     */
    Optional<String> getValue();

    /**
     * A setter to enter a value.
     */
    void setValue(String value) throws CoreException;
}
