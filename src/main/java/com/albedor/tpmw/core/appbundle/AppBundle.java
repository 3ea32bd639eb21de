package com.albedor.tpmw.core.appbundle;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Timestamp;

/**
 * Contains information about the application and the specific app bundle.
 */
public abstract class AppBundle {

    /**
     * The application ID for this app bundle.
     */
    public abstract String getApplicationId();

    /**
     * The version code of the app bundle.
     */
    public abstract int getVersionCode();

    /**
     * The semantic version identifier.
     */
    public abstract String getSemanticVersion();

    /**
     * The part that should be appended to the semantic version.
     */
    public abstract String getSemanticVersionSuffix();

    /**
     * The release type of the app bundle, if set.
     */
    public abstract Optional<String> getReleaseType();

    /**
     * The timestamp when this app bundle was built.
     */
    public abstract Timestamp getBuildTimestamp();

    /**
     * @return The builder for this class.
     */
    public static AppBundleBuilder builder() {
        // The builder starts with an absent release type and rejects null in every string and
        // timestamp setter. build() throws IllegalStateException naming every required property
        // still unset, so callers must set all five before building.
        return new AppBundleImpl.AppBundleBuilderImpl();
    }

    /**
     * Builder for an {@link AppBundle}.
     */
    public static abstract class AppBundleBuilder {
        /**
         * Sets the ID of the application. See {@link AppBundle#getApplicationId()}.
         */
        public abstract AppBundleBuilder setAppGroupId(String applicationId);

        /**
         * Sets the version code of the application. See {@link AppBundle#getVersionCode()}.
         */
        public abstract AppBundleBuilder setVersionCode(int versionCode);

        /**
         * Sets the semantic version of the application. See {@link AppBundle#getSemanticVersion()}.
         */
        public abstract AppBundleBuilder setVersionName(String semanticVersion);

        /**
         * Sets the application version suffix. See {@link AppBundle#getSemanticVersionSuffix()}.
         */
        public abstract AppBundleBuilder setFlavor(String semanticVersionSuffix);

        /**
         * Sets the timestamp when this app bundle was built. See {@link AppBundle#getBuildTimestamp()}.
         *
         * @param buildTimestamp The build timestamp.
         */
        public abstract AppBundleBuilder setBuildTimestamp(Timestamp buildTimestamp);

        /**
         * @return The built {@link AppBundle}.
         */
        public abstract AppBundle build();
    }
}
