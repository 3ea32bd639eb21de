package com.albedor.tpmw.core.device;

import java.util.List;

/**
 * Provides information about runtime device, including mandatory device details required for
 * various reasons.
 *
 */
public abstract class DeviceInfo {

    /**
     * Fetch the configured language priority list, which outline the configuration to use when
     * displaying information.
     */
    public abstract List<String> getLanguagePriority();

    /**
     * Fetch the configured device's manufacturer.
     *
     * @return <code>String</code>
     */
    public abstract String getManufacturer();

    /**
     * Fetch the configured device's model name.
     *
     * @return <code>String</code>
     */
    public abstract String getModel();

    /**
     * Fetches the configured device's name.
     *
     * @return <code>String</code>
     */
    public abstract String getName();

    /**
     * Fetches the configured device's OS version.
     *
     * @return <code>int</code>
     */
    public abstract int getOsVersion();

    /**
     * Provides a <code>DeviceInfoBuilder</code> instance.
     *
     * @return <code>DeviceInfoBuilder</code>
     */
    public static DeviceInfoBuilder newBuilder() {
        // Each call returns a new, empty builder. Setters reject null object values, and build
        // throws IllegalStateException naming every property left unset, e.g. "Missing required
        // properties: model osVersion". The list given to setLanguagePriority is stored as is, so
        // the built DeviceInfo shares it with the caller, and later changes to that list show
        // through getLanguagePriority, equals and hashCode.
        return new DeviceInfoValue.DeviceInfoValueBuilder();
    }

    /**
     * Provisions a <code>DeviceInfo</code> builder.
     */
    public abstract static class DeviceInfoBuilder {

        /**
         * Sets language priority list.
         *
         * @param languages list of languages in order of priority
         * @return <code>DeviceInfoBuilder</code>
         */
        public abstract DeviceInfoBuilder setLanguagePriority(List<String> languages);

        /**
         * Sets device manufacturer name.
         *
         * @param manufacturer device's manufacturer
         * @return <code>DeviceInfoBuilder</code>
         */
        public abstract DeviceInfoBuilder setManufacturer(String manufacturer);

        /**
         * Sets device model name.
         *
         * @param model device's model name
         * @return <code>DeviceInfoBuilder</code>
         */
        public abstract DeviceInfoBuilder setModel(String model);

        /**
         * Sets device's name.
         *
         * @param name device's name
         * @return <code>DeviceInfoBuilder</code>
         */
        public abstract DeviceInfoBuilder setName(String name);

        /**
         * Sets device's OS version.
         *
         * @param sdk OS version
         * @return <code>DeviceInfoBuilder</code>
         */
        public abstract DeviceInfoBuilder setOsVersion(int sdk);

        /**
         * Builds a <code>DeviceInfo</code> instance.
         *
         * @return <code>DeviceInfo</code>
         */
        public abstract DeviceInfo build();
    }
}
