package com.albedor.tpmw.core.app.presentation.settings;

/**
 * One entry of a settings list: a section header ({@link SettingSection}) or a setting row
 * ({@link SettingItem}).
 */
public interface SettingEntry {
}
