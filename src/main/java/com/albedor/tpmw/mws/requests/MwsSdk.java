/*
 * Entry point that turns an MwsSdkConfig into one shared ServiceRequestFactory. authenticate goes
 * through getSdk, so whichever of the two runs first creates the factory, and later calls reuse
 * it. Configs come from MwsSdkConfig.builder, which returns the builder defined in
 * AutoMwsSdkConfig.
 */
package com.albedor.tpmw.mws.requests;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.authentication.flow.AuthStepHandler;
import com.albedor.tpmw.core.component.ApplicationComponent;
import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.pushnotification.sdk.PushSdk;

import okhttp3.Interceptor;

/**
 * The entry point for the MwsSdk module.
 * It lazily creates the {@link ServiceRequestFactory} from the given configuration.
 */
public class MwsSdk {
    private final MwsSdkConfig sdkConfig;
    private final Supplier<ServiceRequestFactory> memoizedSdk;

    public MwsSdk(MwsSdkConfig sdkConfig) {
        this.sdkConfig = sdkConfig;
        // Guava's memoizing supplier runs the lambda once, even with concurrent callers, and
        // caches the result. An exception thrown by the constructor is not cached, so a later get
        // tries again.
        this.memoizedSdk = Suppliers.memoize(() -> new ServiceRequestFactory(sdkConfig));
    }

    public ServiceRequestFactory getSdk() {
        return memoizedSdk.get();
    }

    public void authenticate(AuthStepHandler authStep) {
        // Creates the factory first if this is its first use.
        getSdk().setAuthentication(authStep);
    }

    public abstract static class MwsSdkConfig {

        public static MwsSdkConfigBuilder builder() {
            return new AutoMwsSdkConfig.AutoMwsSdkConfigBuilder();
        }

        public abstract MwsConfig getMwsConfig();

        abstract ApplicationComponent getTpmwCoreDependency();

        abstract PushSdk getPushNotificationSdk();

        abstract ImmutableList<Interceptor> getInterceptors();

        abstract ImmutableList<Interceptor> getNetworkInterceptors();

        /**
         * Setters return the builder so they can be chained; build checks that all three required
         * values were set.
         */
        public abstract static class MwsSdkConfigBuilder {

            public abstract MwsSdkConfig build();

            public abstract MwsSdkConfigBuilder setMwsConfig(MwsConfig mwsConfig);

            public abstract MwsSdkConfigBuilder setTpmwCoreDependency(ApplicationComponent coreDependency);

            public abstract MwsSdkConfigBuilder setPushNotificationSdk(PushSdk pushNotificationSdk);

        }
    }
}
