/*
 * Represents an error reported by the card back end as a CoreError: the overridden getters expose
 * a numeric code, an identifier and additional info, and the back-end code and reason text are
 * stored alongside them. The card lock handlers build it through the mask constructor, which fills
 * in defaults for the first three values.
 */
package com.albedor.scd.app.services.selfservices;

import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScdError implements CoreError {
  private final AdditionalInfo additionalInfo;
  private final String identifier;
  private final int code;
  private final String scdReason;
  private final String scdCode;
  public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

  @Override
  public int getCode() {
    return this.code;
  }

  @Override
  public String getIdentifier() {
    return this.identifier;
  }

  @Override
  public AdditionalInfo getAdditionalInfo() {
    return this.additionalInfo;
  }

  public ScdError(int code, String _identifier, AdditionalInfo _additionalInfo, String scdCode, String scdReason) {
    super();
    this.code = code;
    this.identifier = _identifier;
    this.additionalInfo = _additionalInfo;
    this.scdCode = scdCode;
    this.scdReason = scdReason;
  }

  // Each bit set in mask replaces the matching argument with its default value.
  public ScdError(int code, String identifier, AdditionalInfo additionalInfo, String scdCode, String scdReason,
      int mask, DefaultConstructorMarker marker) {
    // With mask 7 (bits 1, 2 and 4), as the card handlers pass it, code becomes 300000, identifier
    // becomes "ID:{code}" and additionalInfo becomes AdditionalInfo.empty(). scdCode and scdReason
    // pass through unchanged. Bit 16 would set scdReason to null, and scdCode has no bit of its
    // own.
    this((mask & 1) != 0 ? 300000 : code,
        (mask & 2) != 0 ? "ID:{code}" : identifier,
        (mask & 4) != 0 ? AdditionalInfo.empty() : additionalInfo,
        scdCode,
        (mask & 16) != 0 ? null : scdReason);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
