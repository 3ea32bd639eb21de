/*
 * Names a trusted certificate by its asset; of creates one and rejects a null name.
 */
package com.albedor.tpmw.mws.config;

public abstract class MwsCertificate {

    public static MwsCertificate of(String assetName) {
        return new AssetCertificate(assetName);
    }

    public abstract String getAssetName();
}
