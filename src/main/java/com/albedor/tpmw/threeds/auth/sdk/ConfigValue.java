/*
 * Immutable value behind AuthSdk.Config, produced only by its nested builder. The builder collects
 * values through setters that reject null and fills the two push SDK slots with absent by default.
 * build then checks the three required values together before creating the object. equals and
 * hashCode compare all five fields, and toString lists them.
 */
package com.albedor.tpmw.threeds.auth.sdk;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.pushnotification.fcm.FcmPushSdk;
import com.albedor.tpmw.pushnotification.hcm.HcmSdkHolder;
import com.albedor.tpmw.threeds.auth.sdk.notification.listener.ThreeDsTransaktNotificationListener;

import java.util.Objects;

final class ConfigValue extends AuthSdk.Config {

    private final ApplicationComponent coreDependency;
    /**
     * Absent unless pushSdk was called on the builder.
     */
    private final Optional<FcmPushSdk> fcmPushSdk;
    /**
     * Always absent when built by ConfigValueBuilder, which has no setter for it.
     */
    private final Optional<HcmSdkHolder> hcmPushSdk;
    private final String serviceId;
    private final ThreeDsTransaktNotificationListener uiDependency;

    /**
     * Private, so only the nested builder creates instances, after it has checked the required
     * values.
     */
    private ConfigValue(
            ApplicationComponent coreDependency,
            Optional<FcmPushSdk> fcmPushSdk,
            Optional<HcmSdkHolder> hcmPushSdk,
            String serviceId,
            ThreeDsTransaktNotificationListener uiDependency) {
        this.coreDependency = coreDependency;
        this.fcmPushSdk = fcmPushSdk;
        this.hcmPushSdk = hcmPushSdk;
        this.serviceId = serviceId;
        this.uiDependency = uiDependency;
    }

    @Override
    public Optional<FcmPushSdk> getFcmPushSdk() {
        return fcmPushSdk;
    }

    @Override
    public Optional<HcmSdkHolder> getHcmPushSdk() {
        return hcmPushSdk;
    }

    @Override
    public String getServiceId() {
        return serviceId;
    }

    @Override
    public ApplicationComponent getCoreDependency() {
        return coreDependency;
    }

    @Override
    public ThreeDsTransaktNotificationListener getUiDependency() {
        return uiDependency;
    }

    @Override
    public String toString() {
        return "Config{"
                + "tpmwCoreDependency=" + coreDependency + ", "
                + "fcmPushNotificationSdk=" + fcmPushSdk + ", "
                + "hcmPushNotificationSdk=" + hcmPushSdk + ", "
                + "serviceId=" + serviceId + ", "
                + "transaktNotificationUi=" + uiDependency
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AuthSdk.Config, not only ConfigValue, and compares through the getters;
        // Guava Optionals compare by their contents.
        if (o instanceof AuthSdk.Config) {
            AuthSdk.Config that = (AuthSdk.Config) o;
            // None of these fields is null here because build rejects missing ones, so calling
            // equals on them cannot throw.
            return this.coreDependency.equals(that.getCoreDependency())
                    && this.fcmPushSdk.equals(that.getFcmPushSdk())
                    && this.hcmPushSdk.equals(that.getHcmPushSdk())
                    && this.serviceId.equals(that.getServiceId())
                    && this.uiDependency.equals(that.getUiDependency());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in the next field's hash, so field order
        // changes the result, and int overflow simply wraps; for example, after the first two
        // steps h$ is 1000003 ^ coreDependency.hashCode().
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= coreDependency.hashCode();
        h$ *= 1000003;
        h$ ^= fcmPushSdk.hashCode();
        h$ *= 1000003;
        h$ ^= hcmPushSdk.hashCode();
        h$ *= 1000003;
        h$ ^= serviceId.hashCode();
        h$ *= 1000003;
        h$ ^= uiDependency.hashCode();
        return h$;
    }

    static final class ConfigValueBuilder extends AuthSdk.Config.ConfigBuilder {
        private ApplicationComponent coreDependency;
        private Optional<FcmPushSdk> fcmPushSdk = Optional.absent();
        private Optional<HcmSdkHolder> hcmPushSdk = Optional.absent();
        private String serviceId;
        private ThreeDsTransaktNotificationListener uiDependency;

        @Override
        public AuthSdk.Config build() {
            // Names of missing values are appended with a leading space; for example, with only
            // serviceId set the message is "Missing required properties: tpmwCoreDependency
            // transaktNotificationUi".
            String missing = "";
            if (coreDependency == null) {
                missing += " tpmwCoreDependency";
            }
            if (serviceId == null) {
                missing += " serviceId";
            }
            if (uiDependency == null) {
                missing += " transaktNotificationUi";
            }
            // All three checks run before throwing, so one exception reports every missing value.
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigValue(
                    coreDependency,
                    fcmPushSdk,
                    hcmPushSdk,
                    serviceId,
                    uiDependency);
        }

        @Override
        public AuthSdk.Config.ConfigBuilder pushSdk(FcmPushSdk value) {
            // Optional.of throws NullPointerException for null, so this setter also rejects null,
            // though without a message.
            this.fcmPushSdk = Optional.of(value);
            return this;
        }

        @Override
        public AuthSdk.Config.ConfigBuilder serviceId(String value) {
            // Fails at the setter with this message, instead of at build time.
            Objects.requireNonNull(value, "Null serviceId");
            this.serviceId = value;
            return this;
        }

        @Override
        public AuthSdk.Config.ConfigBuilder coreDependency(ApplicationComponent value) {
            Objects.requireNonNull(value, "Null tpmwCoreDependency");
            this.coreDependency = value;
            return this;
        }

        @Override
        public AuthSdk.Config.ConfigBuilder messageDisplay(ThreeDsTransaktNotificationListener value) {
            Objects.requireNonNull(value, "Null transaktNotificationUi");
            this.uiDependency = value;
            return this;
        }
    }
}
