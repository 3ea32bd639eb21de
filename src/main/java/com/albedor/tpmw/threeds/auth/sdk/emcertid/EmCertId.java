package com.albedor.tpmw.threeds.auth.sdk.emcertid;

/**
 * Represents an emCertId.
 */
public abstract class EmCertId {

    /**
     * Creates an instance of the {@link EmCertId}.
     *
     * @param value the emCertId value.
     * @return instance of {@link EmCertId}.
     */
    public static EmCertId of(final String value) {
        // A null value fails here with NullPointerException instead of producing an instance.
        return new EmCertIdValue(value);
    }

    /**
     * Gets the emCertId value.
     *
     * @return emCertId value.
     */
    public abstract String getValue();

}
