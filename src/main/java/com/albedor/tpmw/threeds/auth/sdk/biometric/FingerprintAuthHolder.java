package com.albedor.tpmw.threeds.auth.sdk.biometric;

import com.google.common.base.Optional;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/** Holds a {@link FingerprintAuth} reference. */
public class FingerprintAuthHolder {

    /** Supplies the singleton holder. */
    public static final Supplier<FingerprintAuthHolder> instanceSupplier =
            Suppliers.memoize(() -> new FingerprintAuthHolder());

    /**
     * At most one pending auth is held; setting a new one replaces the previous without calling
     * its callback.
     */
    private FingerprintAuth currentAuth;

    private FingerprintAuthHolder() {
        // Hide the default constructor as only a singleton instance should exist.
    }

    /** Clears the {@link #currentAuth} reference. */
    public void clear() {
        currentAuth = null;
    }

    /**
     * Returns the {@link #currentAuth} reference (if present).
     *
     * @return the {@link #currentAuth} reference (if present).
     */
    public Optional<FingerprintAuth> getCurrentAuth() {
        // Absent both before any auth is set and after clear.
        return Optional.fromNullable(currentAuth);
    }

    /**
     * Sets the {@link #currentAuth} reference.
     *
     * @param auth the auth value that should be stored.
     */
    public void setCurrentAuth(FingerprintAuth auth) {
        currentAuth = auth;
    }

}
