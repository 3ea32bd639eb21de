/*
 * Concrete MwsSdkConfig with value semantics, created only through its nested builder because the
 * constructor is private. The builder takes the three required collaborators through setters that
 * reject null. build turns pending interceptor builders into immutable lists, fills absent lists
 * with empty ones, and fails if any required collaborator was never set. Because build enforces
 * these rules, every instance holds non-null fields, which lets equals, hashCode and toString use
 * them without null checks.
 */
package com.albedor.tpmw.mws.requests;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

import java.util.Objects;

import okhttp3.Interceptor;

final class AutoMwsSdkConfig extends MwsSdk.MwsSdkConfig {

    private final MwsConfig mwsConfig;
    private final ApplicationComponent tpmwCoreDependency;
    private final PushSdk pushNotificationSdk;
    private final ImmutableList<Interceptor> interceptors;
    private final ImmutableList<Interceptor> networkInterceptors;

    @Override
    ImmutableList<Interceptor> getInterceptors() {
        return interceptors;
    }

    @Override
    public MwsConfig getMwsConfig() {
        return mwsConfig;
    }

    @Override
    ImmutableList<Interceptor> getNetworkInterceptors() {
        return networkInterceptors;
    }

    @Override
    PushSdk getPushNotificationSdk() {
        return pushNotificationSdk;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares with any MwsSdkConfig through its getters, so equality holds across
        // implementations. All five properties must be equal, and the interceptor lists must match
        // element by element in order.
        if (o instanceof MwsSdk.MwsSdkConfig) {
            MwsSdk.MwsSdkConfig that = (MwsSdk.MwsSdkConfig) o;
            return mwsConfig.equals(that.getMwsConfig())
                && tpmwCoreDependency.equals(that.getTpmwCoreDependency())
                && pushNotificationSdk.equals(that.getPushNotificationSdk())
                && interceptors.equals(that.getInterceptors())
                && networkInterceptors.equals(that.getNetworkInterceptors());
        }
        return false;
    }

    @Override
    ApplicationComponent getTpmwCoreDependency() {
        return tpmwCoreDependency;
    }

    @Override
    public int hashCode() {
        // Multiplies by 1000003 and XORs in the next field's hash, covering all five fields that
        // equals compares.
        return ((((mwsConfig.hashCode() ^ 1000003) * 1000003 ^ tpmwCoreDependency.hashCode()) * 1000003
            ^ pushNotificationSdk.hashCode()) * 1000003 ^ interceptors.hashCode()) * 1000003
            ^ networkInterceptors.hashCode();
    }

    @Override
    public String toString() {
        return "Config{mwsConfig=" + mwsConfig + ", tpmwCoreDependency=" + tpmwCoreDependency
            + ", pushNotificationSdk=" + pushNotificationSdk + ", interceptors=" + interceptors
            + ", networkInterceptors=" + networkInterceptors + "}";
    }

    private AutoMwsSdkConfig(MwsConfig mwsConfig, ApplicationComponent tpmwCoreDependency, PushSdk pushNotificationSdk,
                             ImmutableList<Interceptor> interceptors, ImmutableList<Interceptor> networkInterceptors) {
        this.mwsConfig = mwsConfig;
        this.tpmwCoreDependency = tpmwCoreDependency;
        this.pushNotificationSdk = pushNotificationSdk;
        this.interceptors = interceptors;
        this.networkInterceptors = networkInterceptors;
    }

    /**
     * Each setter stores its value and returns this, so calls can be chained before build.
     */
    static final class AutoMwsSdkConfigBuilder extends MwsSdk.MwsSdkConfig.MwsSdkConfigBuilder {
        private MwsConfig mwsConfig;
        private ApplicationComponent tpmwCoreDependency;
        private PushSdk pushNotificationSdk;
        /**
         * For each interceptor kind, build prefers a pending list builder over an already built
         * list.
         */
        private ImmutableList.Builder<Interceptor> interceptorsBuilder;
        private ImmutableList<Interceptor> interceptors;
        private ImmutableList.Builder<Interceptor> networkInterceptorsBuilder;
        private ImmutableList<Interceptor> networkInterceptors;

        @Override
        public MwsSdk.MwsSdkConfig build() {
            // A pending builder replaces any earlier list. Without one, a null list becomes empty,
            // so the built config never holds a null list.
            ImmutableList.Builder<Interceptor> interceptorsBuilder = this.interceptorsBuilder;
            if (interceptorsBuilder != null) {
                interceptors = interceptorsBuilder.build();
            } else if (interceptors == null) {
                interceptors = ImmutableList.of();
            }
            ImmutableList.Builder<Interceptor> networkInterceptorsBuilder = this.networkInterceptorsBuilder;
            if (networkInterceptorsBuilder != null) {
                networkInterceptors = networkInterceptorsBuilder.build();
            } else if (networkInterceptors == null) {
                networkInterceptors = ImmutableList.of();
            }
            // Appends the name of each unset required property with a leading space, so all
            // missing ones are reported in one message. For example, with mwsConfig and
            // pushNotificationSdk unset, the exception reads "Missing required properties:
            // mwsConfig pushNotificationSdk".
            String missing = "";
            if (mwsConfig == null) {
                missing = missing + " mwsConfig";
            }
            if (tpmwCoreDependency == null) {
                missing = missing + " tpmwCoreDependency";
            }
            if (pushNotificationSdk == null) {
                missing = missing + " pushNotificationSdk";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoMwsSdkConfig(mwsConfig, tpmwCoreDependency, pushNotificationSdk, interceptors,
                networkInterceptors);
        }

        @Override
        public MwsSdk.MwsSdkConfig.MwsSdkConfigBuilder setMwsConfig(MwsConfig mwsConfig) {
            // Null is rejected here at once; a property that is never set is reported by build
            // instead.
            Objects.requireNonNull(mwsConfig, "Null mwsConfig");
            this.mwsConfig = mwsConfig;
            return this;
        }

        @Override
        public MwsSdk.MwsSdkConfig.MwsSdkConfigBuilder setPushNotificationSdk(PushSdk pushNotificationSdk) {
            Objects.requireNonNull(pushNotificationSdk, "Null pushNotificationSdk");
            this.pushNotificationSdk = pushNotificationSdk;
            return this;
        }

        @Override
        public MwsSdk.MwsSdkConfig.MwsSdkConfigBuilder setTpmwCoreDependency(ApplicationComponent coreDependency) {
            Objects.requireNonNull(coreDependency, "Null tpmwCoreDependency");
            this.tpmwCoreDependency = coreDependency;
            return this;
        }
    }
}
