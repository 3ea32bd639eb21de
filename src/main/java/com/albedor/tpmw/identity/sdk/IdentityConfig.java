/*
 * Immutable holder of the two dependencies that IdentitySdk.create reads: the core
 * ApplicationComponent and the MwsSdk. Instances come only from IdentityConfigBuilder, whose
 * setters reject null and whose build checks both were set. Neither field of a built config is
 * therefore null, which lets equals, hashCode and toString use them directly.
 */
package com.albedor.tpmw.identity.sdk;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;

import java.util.Objects;

/**
 * Value implementation of the Identity SDK configuration.
 */
final class IdentityConfig extends IdentitySdk.IdentitySdkConfig {
    private final ApplicationComponent tpmwCoreDependency;
    private final MwsSdk mwsDependency;

    @Override
    public MwsSdk getMwsDependency() {
        return mwsDependency;
    }

    @Override
    public ApplicationComponent getTpmwCoreDependency() {
        return tpmwCoreDependency;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any IdentitySdkConfig through its getters, so another subclass with
        // equal dependencies is equal to this one.
        if (o instanceof IdentitySdk.IdentitySdkConfig) {
            IdentitySdk.IdentitySdkConfig that = (IdentitySdk.IdentitySdkConfig) o;
            return (this.tpmwCoreDependency.equals(that.getTpmwCoreDependency()))
                    && (this.mwsDependency.equals(that.getMwsDependency()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starting from 1, each step multiplies by 1000003 and XORs in the next field's hash; the
        // int overflow wraps, and the field order matters.
        int h = 1;
        h *= 1000003;
        h ^= tpmwCoreDependency.hashCode();
        h *= 1000003;
        h ^= mwsDependency.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Config{" +
                "tpmwCoreDependency=" + tpmwCoreDependency + ", " +
                "mwsDependency=" + mwsDependency +
                "}";
    }

    /**
     * Private, so IdentityConfigBuilder.build is the only way to create a config.
     */
    private IdentityConfig(
            ApplicationComponent tpmwCoreDependency,
            MwsSdk mwsDependency) {
        this.tpmwCoreDependency = tpmwCoreDependency;
        this.mwsDependency = mwsDependency;
    }

    /**
     * Identity SDK Configuration Builder
     */
    static final class IdentityConfigBuilder extends IdentitySdk.IdentitySdkConfig.IdentitySdkConfigBuilder {
        private ApplicationComponent tpmwCoreDependency;
        private MwsSdk mwsDependency;

        @Override
        public IdentitySdk.IdentitySdkConfig build() {
            // Collects the names of dependencies never set; with neither set the exception message
            // is "Missing required properties: tpmwCoreDependency mwsDependency".
            String missing = "";
            if (tpmwCoreDependency == null) {
                missing += " tpmwCoreDependency";
            }
            if (mwsDependency == null) {
                missing += " mwsDependency";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new IdentityConfig(
                    tpmwCoreDependency,
                    mwsDependency);
        }

        @Override
        public IdentitySdk.IdentitySdkConfig.IdentitySdkConfigBuilder setMwsDependency(MwsSdk mwsDependency) {
            // Failing here with NullPointerException means build's null check only ever reports a
            // setter that was not called.
            Objects.requireNonNull(mwsDependency, "Null mwsDependency");
            this.mwsDependency = mwsDependency;
            return this;
        }

        @Override
        public IdentitySdk.IdentitySdkConfig.IdentitySdkConfigBuilder setTpmwCoreDependency(ApplicationComponent tpmwCoreDependency) {
            Objects.requireNonNull(tpmwCoreDependency, "Null tpmwCoreDependency");
            this.tpmwCoreDependency = tpmwCoreDependency;
            return this;
        }
    }
}
