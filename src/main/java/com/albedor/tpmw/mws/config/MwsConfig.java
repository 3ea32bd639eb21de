/*
 * Settings for reaching the server: host parts for the base URL, timeouts that MwsClient reads as
 * seconds, and certificate pinning.
 */
package com.albedor.tpmw.mws.config;

import java.util.List;

public interface MwsConfig {

    String getStageHost();

    int getConnectTimeout();

    String getBank();

    int getReadTimeout();

    boolean isTrustedCertificatesEnabled();

    List<MwsCertificate> getTrustedCertificates();

    String getTenant();
}
