/*
 * Keeps the AssetSource passed at construction and implements Encryptor, which declares no
 * methods.
 */
package com.albedor.tpmw.core.encryption;

import com.albedor.tpmw.core.device.AssetSource;

public class EncryptionModule implements Encryptor {

    private final AssetSource prefs;

    public EncryptionModule(AssetSource assetSource) {
        this.prefs = assetSource;
    }
}
