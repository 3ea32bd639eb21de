package app.auth2;

import android.util.Base64;

import app.auth.AuthException;
import app.auth.SignupService;

/**
 * Takes the secure data the app read from a QR code: an offline auth (the SettingsMessage proto,
 * URL-safe base64), which goes to the offline auth handler for the service whose session handed
 * this connector out. Its sealed payload is opened only when the auth is answered.
 */
final class SignupConnector implements SignupService {
    private final OfflineAuthHandler offlineAuthHandler;

    SignupConnector(AesCipher aesCipher, KeyUnwrapper keyUnwrapper, RsaOaepKeyUnwrapper rsaOaepKeyUnwrapper,
                    CertificateStore channel, ConnectionBridge bridge, OfflineAuthHandler offlineAuthHandler) {
        this.offlineAuthHandler = offlineAuthHandler;
    }

    /**
     * Without a service the secure data has no one to go to.
     */
    @Override
    public void submitSignupCode(String secureData) throws AuthException {
        throw new AuthException("No service for the secure data");
    }

    /**
     * The connector as the service's session hands it to the app.
     */
    SignupService forService(final String serviceId) {
        return new SignupService() {
            @Override
            public void submitSignupCode(String secureData) throws AuthException {
                if (secureData == null || secureData.isEmpty()) {
                    throw new AuthException("No secure data");
                }
                try {
                    offlineAuthHandler.handleOfflineAuth(Base64.decode(secureData, Base64.URL_SAFE | Base64.NO_WRAP), serviceId);
                } catch (ProtocolException | IllegalArgumentException e) {
                    throw new AuthException("Unreadable secure data", e);
                }
            }
        };
    }
}
