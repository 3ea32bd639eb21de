/*
 * Builds an MwsConfig from a settings section by reading each key once and handing the values to
 * TypesafeMwsConfig, whose constructor rejects null strings and a null certificate list.
 */
package com.albedor.tpmw.mws.config;

import support.settings.bundle.ConfigSection;

import com.google.common.collect.Collections2;

import java.util.ArrayList;

public abstract class MwsConfigParser implements MwsConfig {

    public static MwsConfig fromBundle(ConfigSection bundle) {
        final String stageHost = bundle.getString("stageHost");
        final String tenant = bundle.getString("tenant");
        final String bank = bundle.getString("bank");
        final int connectTimeout = bundle.getInt("connectTimeout");
        final int readTimeout = bundle.getInt("readTimeout");
        // Trusted certificates are enabled unless the configuration says otherwise.
        final boolean trustedCertificatesEnabled = bundle.contains("trustedCertificatesEnabled")
            ? bundle.getBoolean("trustedCertificatesEnabled")
            : true;
        // Collections2.transform returns a lazy view, so copying it into an ArrayList applies
        // MwsCertificate.of to every name exactly once, in order. A null name fails there with a
        // NullPointerException.
        final ArrayList<MwsCertificate> trustedCertificates = new ArrayList<>(
            Collections2.transform(bundle.getStringList("trustedCertificates"), MwsCertificate::of)
        );
        return new TypesafeMwsConfig(stageHost, tenant, bank, connectTimeout, readTimeout,
            trustedCertificatesEnabled, trustedCertificates);
    }
}
