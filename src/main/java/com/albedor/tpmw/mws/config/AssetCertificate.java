/*
 * Holds one certificate's asset name, and bases equality, hashing and text on that name alone.
 */
package com.albedor.tpmw.mws.config;

import java.util.Objects;

final class AssetCertificate extends MwsCertificate {

    private final String assetName;

    AssetCertificate(String assetName) {
        Objects.requireNonNull(assetName, "Null assetName");
        this.assetName = assetName;
    }

    @Override
    public String getAssetName() {
        return assetName;
    }

    /**
     * Equal to any MwsCertificate whose asset name matches, not only to other instances of this
     * class.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof MwsCertificate) {
            MwsCertificate that = (MwsCertificate) o;
            return assetName.equals(that.getAssetName());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the name's hash with a fixed constant; equal names always give equal hashes, as
        // equals requires.
        return assetName.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "MwsCertificate{assetName=" + assetName + "}";
    }
}
