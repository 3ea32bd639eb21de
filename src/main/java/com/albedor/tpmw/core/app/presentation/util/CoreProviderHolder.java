/*
 * Keeps one static Tagged provider; each setProvider call replaces the previous one.
 */
package com.albedor.tpmw.core.app.presentation.util;

import com.albedor.tpmw.core.format.Tagged;

/**
 * Holds a statically shared provider.
 */
public final class CoreProviderHolder {
  private static Tagged provider;

  public static void setProvider(Tagged provider) {
    CoreProviderHolder.provider = provider;
  }
}
