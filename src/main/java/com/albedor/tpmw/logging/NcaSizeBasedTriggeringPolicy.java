package com.albedor.tpmw.logging;

import ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy;
import ch.qos.logback.core.util.FileSize;

import java.io.File;

/**
 * Triggers a rollover once the active file reaches the configured maximum file size.
 *
 * @see ch.qos.logback.core.util.FileSize
 */
public class NcaSizeBasedTriggeringPolicy<E> extends SizeBasedTriggeringPolicy<E> {
  @Override
  public boolean isTriggeringEvent(File activeFile, final E event) {
    // A file exactly at the limit already triggers: "10MB" is 10485760 bytes.
    return activeFile.length() >= getMaxFileSize().getSize();
  }
}
