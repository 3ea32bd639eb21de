package com.albedor.tpmw.settings;

/**
 * Reads the stored settings of an owner and writes changes to them.
 */
public interface SettingsReader extends SettingsProvider, SettingsWriter {
}
