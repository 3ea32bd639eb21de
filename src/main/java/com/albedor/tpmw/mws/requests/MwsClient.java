/*
 * Assembles one Retrofit instance from the settings and hands out service implementations backed
 * by it. of derives the base URL from the config and passes everything to create. create first
 * checks the pinning settings, then configures an OkHttp client with cookie interceptors, the
 * caller's interceptors, timeouts, an optional trust manager built from the certificate assets,
 * and a host check tied to the base URL. The finished Retrofit converts bodies with Gson, and
 * every service from createService shares that client, its cookie store and its connection
 * settings.
 */
package com.albedor.tpmw.mws.requests;

import com.albedor.tpmw.core.device.AssetSource;
import com.albedor.tpmw.mws.config.MwsConfig;
import com.albedor.tpmw.mws.cookie.CookieAddingInterceptor;
import com.albedor.tpmw.mws.cookie.CookieSavingInterceptor;
import com.albedor.tpmw.mws.cookie.CookieStore;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.tls.OkHostnameVerifier;

final class MwsClient {

    private final Retrofit okHttpRetrofit;

    private MwsClient(Retrofit okHttpRetrofit) {
        this.okHttpRetrofit = okHttpRetrofit;
    }

    private static MwsClient create(MwsConfig mwsConfig,
                                    MwsBaseUrl baseUrl,
                                    AssetSource assetSource,
                                    CookieStore cookieStore,
                                    List<Interceptor> interceptors,
                                    List<Interceptor> networkInterceptors) {
        // Fails while the client is being built when pinning is on but the list is empty, so this
        // misconfiguration is reported before any request is made.
        if (mwsConfig.isTrustedCertificatesEnabled() && mwsConfig.getTrustedCertificates().isEmpty()) {
            throw new IllegalStateException("No trusted certificates were provided, "
                + "even though certificatePinningEnabled is true.");
        }

        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added. The saving interceptor
        // therefore wraps the adding one, and both come before the caller's interceptors.
        builder.addInterceptor(new CookieSavingInterceptor(cookieStore));
        builder.addInterceptor(new CookieAddingInterceptor(cookieStore));

        for (final Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        for (final Interceptor networkInterceptor : networkInterceptors) {
            builder.addNetworkInterceptor(networkInterceptor);
        }

        // The config values are taken as seconds; in OkHttp a value of zero means no timeout.
        builder.connectTimeout(mwsConfig.getConnectTimeout(), TimeUnit.SECONDS);
        builder.readTimeout(mwsConfig.getReadTimeout(), TimeUnit.SECONDS);

        // Each listed asset is read and parsed here, and any failure surfaces as an
        // IllegalStateException from TrustManagers. An empty list leaves no accepted issuers, so
        // the check below keeps the platform's default trust.
        final X509TrustManager trustManager =
            TrustManagers.createTrustManager(mwsConfig.getTrustedCertificates(), assetSource);

        // The pinned certificates replace the default ones only if any were loaded.
        if (trustManager.getAcceptedIssuers().length != 0) {
            final SSLSocketFactory sslSocketFactory = createSslSocketFactory(trustManager);
            builder.sslSocketFactory(sslSocketFactory, trustManager);
        }

        // Accepts only an exact match of the configured stage host's name (a stage host may name
        // a port too), and only with a certificate issued for that name.
        final String stageHostName = HttpUrl.get(baseUrl.getValue()).host();
        // Both checks must pass, so a connection to any other host, such as a redirect target
        // elsewhere, is rejected even when its certificate is valid.
        final HostnameVerifier hostnameVerifier = (hostname, session) -> hostname.equals(stageHostName)
            && OkHostnameVerifier.INSTANCE.verify(hostname, session);

        builder.hostnameVerifier(hostnameVerifier);

        final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(baseUrl.getValue())
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .build();

        return new MwsClient(retrofit);
    }

    private static SSLSocketFactory createSslSocketFactory(X509TrustManager trustManager) {
        try {
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so no client certificate is offered; with a null random
            // source the platform picks its default.
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            return sslContext.getSocketFactory();
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            throw new IllegalStateException("Cannot create an SSL factory.", e);
        }
    }

    static MwsClient of(MwsConfig mwsConfig,
                        AssetSource assetSource,
                        CookieStore cookieStore,
                        List<Interceptor> interceptors,
                        List<Interceptor> networkInterceptors) {
        return create(mwsConfig, MwsBaseUrl.fromConfig(mwsConfig), assetSource, cookieStore, interceptors,
            networkInterceptors);
    }

    /**
     * Retrofit builds a dynamic proxy for the given interface, and calls made through it all share
     * the one configured client.
     */
    public <T> T createService(Class<T> service) {
        return okHttpRetrofit.create(service);
    }
}
