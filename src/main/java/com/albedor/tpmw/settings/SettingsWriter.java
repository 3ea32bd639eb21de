package com.albedor.tpmw.settings;

import com.albedor.tpmw.core.errors.CoreException;

import java.math.BigDecimal;

/**
 * Changes settings of an owner on the server and in the store.
 */
public interface SettingsWriter {

    void write(SettingsOwner owner, String key, boolean value) throws CoreException;

    void writeValue(SettingsOwner owner, String key, BigDecimal value) throws CoreException;

    /**
     * Clears the value of a range setting, which turns it off.
     */
    void disable(SettingsOwner owner, String key) throws CoreException;
}
