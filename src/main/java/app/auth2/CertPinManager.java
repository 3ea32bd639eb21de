/*
 * Checks and clears certificate pins for a service by delegating to the injected
 * CertificateChecker and HashStore. validatePins wraps the service id and pin string in a
 * ConfigHash of type CERT_PINS and asks the checker whether it is valid. clearPins removes the
 * CERT_PINS entry from the store. The static phase and step counters are advanced on calls, and
 * for an empty service id their parity decides whether validation is refused with false.
 */
package app.auth2;

public final class CertPinManager implements PinValidator {

    // Rolling counters that pick between branches
    private static int phase = 0;
    private static int step = 1;
    private final  HashStore          pinStore;
    private final  CertificateChecker certChecker;

    public CertPinManager(CertificateChecker certChecker, HashStore pinStore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(certChecker, "trustedCertificateChecker");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinStore,    "configHashStore");
        this.certChecker = certChecker;
        this.pinStore    = pinStore;
    }

    @Override
    public final void clearPins(String serviceId) {
        phase = (step + 19) % 128;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        this.pinStore.remove(serviceId, HashType.CERT_PINS);
        step = (phase + 35) % 128;
    }

    @Override
    public final boolean validatePins(String serviceId, String pins) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(serviceId, "serviceId");
        boolean blocked;
        if (serviceId.length() == 0) {
            int next = phase + 39;
            step = next % 128;
            blocked = next % 2 != 0;
        } else {
            blocked = false;
        }
        if (!blocked) {
            // A null pins string is passed on as the empty string, so ConfigHash is never given
            // null pins.
            ConfigHash configHash = new ConfigHash(serviceId, HashType.CERT_PINS, (pins != null) ? pins : "");
            return this.certChecker.isHashValid(configHash);
        }
        phase = (step + 117) % 128;
        return false;
    }
}
