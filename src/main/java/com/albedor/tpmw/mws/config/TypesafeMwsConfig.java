/*
 * Keeps parsed settings in final fields and gives them value semantics: equals, hashCode and
 * toString cover all seven properties. The constructor checks only the references for null, and
 * stores the timeouts as given with no range check. The certificate list is kept as passed, so the
 * list built by MwsConfigParser.fromBundle is the one getTrustedCertificates returns.
 */
package com.albedor.tpmw.mws.config;

import java.util.List;
import java.util.Objects;

final class TypesafeMwsConfig extends MwsConfigParser {

    private final String stageHost;
    private final String tenant;
    private final String bank;
    private final int connectTimeout;
    private final int readTimeout;
    private final boolean trustedCertificatesEnabled;
    private final List<MwsCertificate> trustedCertificates;

    TypesafeMwsConfig(String stageHost, String tenant, String bank, int connectTimeout, int readTimeout,
                      boolean trustedCertificatesEnabled, List<MwsCertificate> trustedCertificates) {
        Objects.requireNonNull(stageHost, "Null stageHost");
        this.stageHost = stageHost;
        Objects.requireNonNull(tenant, "Null tenant");
        this.tenant = tenant;
        Objects.requireNonNull(bank, "Null bank");
        this.bank = bank;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.trustedCertificatesEnabled = trustedCertificatesEnabled;
        Objects.requireNonNull(trustedCertificates, "Null trustedCertificates");
        this.trustedCertificates = trustedCertificates;
    }

    @Override
    public String getStageHost() {
        return stageHost;
    }

    @Override
    public int getConnectTimeout() {
        return connectTimeout;
    }

    @Override
    public String getBank() {
        return bank;
    }

    @Override
    public int getReadTimeout() {
        return readTimeout;
    }

    @Override
    public boolean isTrustedCertificatesEnabled() {
        return trustedCertificatesEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any MwsConfigParser and compares through its getters, so two implementations
        // holding the same values are equal. Certificate lists match only when they have the same
        // asset names in the same order.
        if (o instanceof MwsConfigParser) {
            MwsConfig that = (MwsConfigParser) o;
            return stageHost.equals(that.getStageHost())
                && tenant.equals(that.getTenant())
                && bank.equals(that.getBank())
                && connectTimeout == that.getConnectTimeout()
                && readTimeout == that.getReadTimeout()
                && trustedCertificatesEnabled == that.isTrustedCertificatesEnabled()
                && trustedCertificates.equals(that.getTrustedCertificates());
        }
        return false;
    }

    @Override
    public List<MwsCertificate> getTrustedCertificates() {
        return trustedCertificates;
    }

    @Override
    public String getTenant() {
        return tenant;
    }

    @Override
    public int hashCode() {
        // Folds each field into the running value by multiplying by 1000003 and XORing in the next
        // hash, so field order matters. The boolean contributes 1231 or 1237, the values
        // Boolean.hashCode uses. Every field that equals compares is included, so equal
        // configurations always hash alike.
        return ((((((stageHost.hashCode() ^ 1000003) * 1000003 ^ tenant.hashCode()) * 1000003 ^ bank.hashCode())
            * 1000003 ^ connectTimeout) * 1000003 ^ readTimeout) * 1000003 ^ (trustedCertificatesEnabled ? 1231 : 1237))
            * 1000003 ^ trustedCertificates.hashCode();
    }

    @Override
    public String toString() {
        return "TypesafeMwsConfig{stageHost=" + stageHost + ", tenant=" + tenant + ", bank=" + bank
            + ", connectTimeout=" + connectTimeout + ", readTimeout=" + readTimeout
            + ", trustedCertificatesEnabled=" + trustedCertificatesEnabled
            + ", trustedCertificates=" + trustedCertificates + "}";
    }
}
