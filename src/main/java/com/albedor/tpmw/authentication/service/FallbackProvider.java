package com.albedor.tpmw.authentication.service;

import com.albedor.tpmw.core.errors.CoreException;

import java.util.Map;

/**
 * Decides what is sent as credentials when they cannot be encrypted for the server.
 */
public interface FallbackProvider {

    /**
     * @param values the credential values by field id
     * @param error  why they could not be encrypted
     * @return the credentials to send
     * @throws CoreException when the credentials must not be sent
     */
    String provideCredentials(Map<String, String> values, CoreException error) throws CoreException;
}
