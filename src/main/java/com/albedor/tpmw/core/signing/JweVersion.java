package com.albedor.tpmw.core.signing;

/**
 * Versions of the JWE payload.
 */
public enum JweVersion {
    /**
     * V1 has ordinal 0 and V2 ordinal 1; reordering the constants changes ordinal().
     */
    V1,
    V2
}
