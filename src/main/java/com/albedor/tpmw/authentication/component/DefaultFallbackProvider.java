package com.albedor.tpmw.authentication.component;

import com.albedor.tpmw.authentication.service.FallbackProvider;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.Map;

/**
 * Used when the config sets no fallback: credentials that cannot be encrypted are not sent.
 */
final class DefaultFallbackProvider implements FallbackProvider {

    static final DefaultFallbackProvider INSTANCE = new DefaultFallbackProvider();

    private DefaultFallbackProvider() {
    }

    @Override
    public String provideCredentials(Map<String, String> values, CoreException error) throws CoreException {
        throw error;
    }
}
