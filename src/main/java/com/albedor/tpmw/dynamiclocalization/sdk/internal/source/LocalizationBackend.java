/*
 * Declares an empty interface for localization backends, with no methods.
 */
package com.albedor.tpmw.dynamiclocalization.sdk.internal.source;

public interface LocalizationBackend {
}
