/*
 * Holds the three dependencies a NotificationClient needs as an immutable value, returned through
 * DependencyConfig's abstract accessors. The nested Builder is the only caller of the private
 * constructor shown here. Each setter rejects null when it is called, and build then checks that
 * all three were set. As a result, every instance it produces has non-null fields, and equals and
 * hashCode rely on that without checking.
 */
package app.config;

import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.requests.MwsSdk;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

import java.util.Objects;

/**
 * Immutable value holding the dependencies of a {@link NotificationClient}.
 */
final class ConfigValue extends NotificationClient.DependencyConfig {
    private final ApplicationComponent tpmwCoreDependency;
    private final MwsSdk mwsDependency;
    private final PushSdk pushNotificationSdk;

    @Override
    public MwsSdk mwsDependency() {
        return mwsDependency;
    }

    @Override
    public PushSdk pushNotificationSdk() {
        return pushNotificationSdk;
    }

    @Override
    public ApplicationComponent tpmwCoreDependency() {
        return tpmwCoreDependency;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any DependencyConfig can match, not only a ConfigValue, because the comparison goes
        // through the other object's accessors; another subclass with equal dependencies therefore
        // compares equal.
        if (o instanceof NotificationClient.DependencyConfig) {
            NotificationClient.DependencyConfig that = (NotificationClient.DependencyConfig) o;
            return (this.tpmwCoreDependency.equals(that.tpmwCoreDependency()))
                    && (this.mwsDependency.equals(that.mwsDependency()))
                    && (this.pushNotificationSdk.equals(that.pushNotificationSdk()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR mixing: h becomes 1000003, is XORed with the first field's hash, then
        // multiplied again before each later field, so field order changes the result; int
        // overflow wraps silently.
        int h = 1;
        h *= 1000003;
        h ^= this.tpmwCoreDependency.hashCode();
        h *= 1000003;
        h ^= this.mwsDependency.hashCode();
        h *= 1000003;
        h ^= this.pushNotificationSdk.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Config{"
                + "tpmwCoreDependency=" + tpmwCoreDependency + ", "
                + "mwsDependency=" + mwsDependency + ", "
                + "pushNotificationSdk=" + pushNotificationSdk
                + "}";
    }

    private ConfigValue(
            ApplicationComponent tpmwCoreDependency,
            MwsSdk mwsDependency,
            PushSdk pushNotificationSdk) {
        this.tpmwCoreDependency = tpmwCoreDependency;
        this.mwsDependency = mwsDependency;
        this.pushNotificationSdk = pushNotificationSdk;
    }

    /**
     * Fields stay null until set; each setter throws NullPointerException on null, returns this
     * for chaining, and a repeated call replaces the earlier value.
     */
    static final class Builder extends NotificationClient.DependencyConfig.ConfigBuilder {
        private ApplicationComponent tpmwCoreDependency;
        private MwsSdk mwsDependency;
        private PushSdk pushNotificationSdk;
        Builder() {
        }

        @Override
        public NotificationClient.DependencyConfig.ConfigBuilder setMwsDependency(
                MwsSdk mwsDependency) {
            if (mwsDependency == null) {
                throw new NullPointerException("Null mwsDependency");
            }
            this.mwsDependency = mwsDependency;
            return this;
        }

        @Override
        public NotificationClient.DependencyConfig.ConfigBuilder setPushNotificationSdk(
                PushSdk pushNotificationSdk) {
            if (pushNotificationSdk == null) {
                throw new NullPointerException("Null pushNotificationSdk");
            }
            this.pushNotificationSdk = pushNotificationSdk;
            return this;
        }

        @Override
        public NotificationClient.DependencyConfig.ConfigBuilder setTpmwCoreDependency(
                ApplicationComponent tpmwCoreDependency) {
            if (tpmwCoreDependency == null) {
                throw new NullPointerException("Null tpmwCoreDependency");
            }
            this.tpmwCoreDependency = tpmwCoreDependency;
            return this;
        }

        @Override
        public NotificationClient.DependencyConfig build() {
            // Names of all unset properties are gathered before failing, each with a leading
            // space; with only tpmwCoreDependency set, the message reads "Missing required
            // properties: mwsDependency pushNotificationSdk".
            String missing = "";
            if (this.tpmwCoreDependency == null) {
                missing += " tpmwCoreDependency";
            }
            if (this.mwsDependency == null) {
                missing += " mwsDependency";
            }
            if (this.pushNotificationSdk == null) {
                missing += " pushNotificationSdk";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new ConfigValue(
                    this.tpmwCoreDependency,
                    this.mwsDependency,
                    this.pushNotificationSdk);
        }
    }
}
