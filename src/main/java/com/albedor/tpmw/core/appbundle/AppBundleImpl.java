/*
 * Immutable value type for the six AppBundle properties, created only through the nested builder.
 * Each builder setter rejects null and records one value, then build() checks that every required
 * value was set, reports all missing ones in a single exception and passes the values to the
 * private constructor. No builder setter assigns the release type, so it keeps its absent default.
 * equals, hashCode and toString all read the same six fields.
 */
package com.albedor.tpmw.core.appbundle;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.Objects;

/**
 * Immutable implementation of {@link AppBundle}.
 */
final class AppBundleImpl extends AppBundle {
    private final String applicationId;
    private final int versionCode;
    private final String semanticVersion;
    private final String semanticVersionSuffix;
    private final Optional<String> releaseType;
    private final Timestamp buildTimestamp;

    /**
     * Private so that instances come only from AppBundleBuilderImpl.build(), which ensures every
     * reference field is non-null; equals and hashCode dereference them without checks.
     */
    private AppBundleImpl(String applicationId, int versionCode, String semanticVersion,
            String semanticVersionSuffix, Optional<String> releaseType, Timestamp buildTimestamp) {
        this.applicationId = applicationId;
        this.versionCode = versionCode;
        this.semanticVersion = semanticVersion;
        this.semanticVersionSuffix = semanticVersionSuffix;
        this.releaseType = releaseType;
        this.buildTimestamp = buildTimestamp;
    }

    @Override
    public String getApplicationId() {
        return applicationId;
    }

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    @Override
    public String getSemanticVersion() {
        return semanticVersion;
    }

    @Override
    public String getSemanticVersionSuffix() {
        return semanticVersionSuffix;
    }

    @Override
    public Optional<String> getReleaseType() {
        return releaseType;
    }

    @Override
    public Timestamp getBuildTimestamp() {
        return buildTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the getters of the abstract type rather than fields, so another
        // AppBundle implementation carrying the same six values is equal to this one.
        if (o instanceof AppBundle) {
            AppBundle that = (AppBundle) o;
            return applicationId.equals(that.getApplicationId())
                    && versionCode == that.getVersionCode()
                    && semanticVersion.equals(that.getSemanticVersion())
                    && semanticVersionSuffix.equals(that.getSemanticVersionSuffix())
                    && releaseType.equals(that.getReleaseType())
                    && buildTimestamp.equals(that.getBuildTimestamp());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds in each field in the same order as equals: multiply the running value by 1000003,
        // then XOR in the field's hash, so the first step turns 1 into 1000003 before
        // applicationId is mixed in. Overflow wraps, as int arithmetic does.
        int h = 1;
        h *= 1000003;
        h ^= applicationId.hashCode();
        h *= 1000003;
        h ^= versionCode;
        h *= 1000003;
        h ^= semanticVersion.hashCode();
        h *= 1000003;
        h ^= semanticVersionSuffix.hashCode();
        h *= 1000003;
        h ^= releaseType.hashCode();
        h *= 1000003;
        h ^= buildTimestamp.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AppBundle{applicationId=" + applicationId + ", versionCode=" + versionCode
                + ", semanticVersion=" + semanticVersion
                + ", semanticVersionSuffix=" + semanticVersionSuffix + ", releaseType=" + releaseType
                + ", buildTimestamp=" + buildTimestamp + "}";
    }

    /**
     * Builder for an {@link AppBundle}. The release type defaults to absent.
     */
    static final class AppBundleBuilderImpl extends AppBundle.AppBundleBuilder {
        private String applicationId;
        /**
         * Boxed so null can mean not set; a primitive int would default to 0 and build() could not
         * tell a missing version code from a real 0.
         */
        private Integer versionCode;
        private String semanticVersion;
        private String semanticVersionSuffix;
        private Timestamp buildTimestamp;
        /**
         * Starts absent and no setter in this builder replaces it, so every built bundle has an
         * absent release type.
         */
        private Optional<String> releaseType = Optional.absent();

        @Override
        public AppBundle.AppBundleBuilder setAppGroupId(String applicationId) {
            Objects.requireNonNull(applicationId, "Null applicationId");
            this.applicationId = applicationId;
            return this;
        }

        @Override
        public AppBundle build() {
            // Each missing name is appended with a leading space, so with versionCode and
            // buildTimestamp unset the message reads "Missing required properties: versionCode
            // buildTimestamp".
            String missing = "";
            if (applicationId == null) {
                missing += " applicationId";
            }
            if (versionCode == null) {
                missing += " versionCode";
            }
            if (semanticVersion == null) {
                missing += " semanticVersion";
            }
            if (semanticVersionSuffix == null) {
                missing += " semanticVersionSuffix";
            }
            if (buildTimestamp == null) {
                missing += " buildTimestamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AppBundleImpl(applicationId, versionCode, semanticVersion,
                    semanticVersionSuffix, releaseType, buildTimestamp);
        }

        @Override
        public AppBundle.AppBundleBuilder setBuildTimestamp(Timestamp buildTimestamp) {
            Objects.requireNonNull(buildTimestamp, "Null buildTimestamp");
            this.buildTimestamp = buildTimestamp;
            return this;
        }

        @Override
        public AppBundle.AppBundleBuilder setVersionName(String semanticVersion) {
            Objects.requireNonNull(semanticVersion, "Null semanticVersion");
            this.semanticVersion = semanticVersion;
            return this;
        }

        @Override
        public AppBundle.AppBundleBuilder setFlavor(String semanticVersionSuffix) {
            Objects.requireNonNull(semanticVersionSuffix, "Null semanticVersionSuffix");
            this.semanticVersionSuffix = semanticVersionSuffix;
            return this;
        }

        /**
         * No null check is needed because the int argument is autoboxed, so once this setter is
         * called versionCode can no longer be reported as missing.
         */
        @Override
        public AppBundle.AppBundleBuilder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }
    }
}
