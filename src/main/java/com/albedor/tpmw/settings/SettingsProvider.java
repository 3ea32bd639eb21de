package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * Provides the stored settings of an owner.
 */
public interface SettingsProvider {

    Settings get(SettingsOwner owner) throws CoreException;
}
