/*
 * Immutable value type behind DeviceInfo.newBuilder(). The nested builder collects the
 * manufacturer, model, name, OS version and language list, checks that all five were set, and then
 * calls the private constructor. Equality, hash code and toString are written by hand over the
 * same five fields, so a field added here must also be added to each of them and to build().
 */
package com.albedor.tpmw.core.device;

import java.util.List;
import java.util.Objects;

/**
 * Value implementation of {@link DeviceInfo}, holding manufacturer, model, name, OS version and
 * the language priority list of the device.
 *
 */
final class DeviceInfoValue extends DeviceInfo {

    /**
     * These fields are set only by the constructor, which only build() calls, after it has checked
     * that none of the reference fields is null.
     */
    private final String manufacturer;
    private final String model;
    private final String name;
    private final int osVersion;
    private final List<String> languagePriority;

    @Override
    public List<String> getLanguagePriority() {
        return languagePriority;
    }

    @Override
    public String getManufacturer() {
        return manufacturer;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DeviceInfo, not only this class, and compares through its getters; the own
        // fields can be dereferenced directly because build() never lets them be null.
        if (o instanceof DeviceInfo) {
            DeviceInfo that = (DeviceInfo) o;
            return manufacturer.equals(that.getManufacturer())
                    && model.equals(that.getModel())
                    && name.equals(that.getName())
                    && osVersion == that.getOsVersion()
                    && languagePriority.equals(that.getLanguagePriority());
        }
        return false;
    }

    @Override
    public int getOsVersion() {
        return osVersion;
    }

    @Override
    public int hashCode() {
        // Starts from the manufacturer hash XOR 1000003, then for each later field multiplies by
        // 1000003 and XORs in that field's hash, with osVersion used as is; int overflow simply
        // wraps. It uses the same five fields as equals, so equal objects give equal hashes.
        return ((((manufacturer.hashCode() ^ 1000003) * 1000003 ^ model.hashCode()) * 1000003
                ^ name.hashCode()) * 1000003 ^ osVersion) * 1000003
                ^ languagePriority.hashCode();
    }

    @Override
    public String toString() {
        return "DeviceInfo{manufacturer=" + manufacturer + ", model=" + model + ", name=" + name
                + ", osVersion=" + osVersion + ", languagePriority=" + languagePriority + "}";
    }

    private DeviceInfoValue(String manufacturer, String model, String name, int osVersion,
                            List<String> languagePriority) {
        this.manufacturer = manufacturer;
        this.model = model;
        this.name = name;
        this.osVersion = osVersion;
        this.languagePriority = languagePriority;
    }

    /**
     * Provisions a <code>DeviceInfo</code> builder.
     */
    static final class DeviceInfoValueBuilder extends DeviceInfo.DeviceInfoBuilder {
        private String manufacturer;
        private String model;
        private String name;
        /**
         * Boxed so that null can mean the OS version was never set; an int field would default to
         * 0 and look as if it had been set.
         */
        private Integer osVersion;
        private List<String> languagePriority;

        /**
         * Builds a <code>DeviceInfo</code> instance.
         *
         * @return <code>DeviceInfo</code>
         * @throws IllegalStateException if a property has not been set
         */
        @Override
        public DeviceInfo build() {
            // Collects the name of every unset property, each with a leading space, so one
            // exception reports all of them; for example, with model and name unset the message is
            // "Missing required properties: model name".
            String missing = "";
            if (manufacturer == null) {
                missing = missing + " manufacturer";
            }
            if (model == null) {
                missing = missing + " model";
            }
            if (name == null) {
                missing = missing + " name";
            }
            if (osVersion == null) {
                missing = missing + " osVersion";
            }
            if (languagePriority == null) {
                missing = missing + " languagePriority";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new DeviceInfoValue(manufacturer, model, name, osVersion, languagePriority);
        }

        /**
         * Sets language priority list.
         *
         * @param languages list of languages in order of priority
         * @return <code>DeviceInfoBuilder</code>
         */
        @Override
        public DeviceInfoBuilder setLanguagePriority(List<String> languages) {
            // A null argument is rejected here with a NullPointerException at the call, rather
            // than later being reported as a missing property by build().
            Objects.requireNonNull(languages, "Null languagePriority");
            this.languagePriority = languages;
            return this;
        }

        /**
         * Sets device manufacturer name.
         *
         * @param manufacturer device's manufacturer
         * @return <code>DeviceInfoBuilder</code>
         */
        @Override
        public DeviceInfoBuilder setManufacturer(String manufacturer) {
            Objects.requireNonNull(manufacturer, "Null manufacturer");
            this.manufacturer = manufacturer;
            return this;
        }

        /**
         * Sets device model name.
         *
         * @param model device's model name
         * @return <code>DeviceInfoBuilder</code>
         */
        @Override
        public DeviceInfoBuilder setModel(String model) {
            Objects.requireNonNull(model, "Null model");
            this.model = model;
            return this;
        }

        /**
         * Sets device's name.
         *
         * @param name device's name
         * @return <code>DeviceInfoBuilder</code>
         */
        @Override
        public DeviceInfoBuilder setName(String name) {
            Objects.requireNonNull(name, "Null name");
            this.name = name;
            return this;
        }

        /**
         * Sets device's OS version.
         *
         * @param sdk OS version
         * @return <code>DeviceInfoBuilder</code>
         */
        @Override
        public DeviceInfoBuilder setOsVersion(int sdk) {
            // No null check is needed because the int argument is boxed and can never be null, so
            // any call marks the version as set, including a call with 0.
            this.osVersion = sdk;
            return this;
        }
    }
}
