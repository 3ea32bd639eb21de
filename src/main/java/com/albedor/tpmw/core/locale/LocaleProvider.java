package com.albedor.tpmw.core.locale;

import java.util.Locale;

/** A provider for the displayed locale. */
public interface LocaleProvider {
  /** Returns the locale to display. */
  Locale getLocale();
}
