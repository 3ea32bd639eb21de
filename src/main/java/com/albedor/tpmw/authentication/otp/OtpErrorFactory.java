package com.albedor.tpmw.authentication.otp;

import com.google.common.base.Optional;
import com.albedor.tpmw.authentication.error.AuthErrorCodes;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;
import com.albedor.tpmw.core.errors.CoreError;

/**
 * The error of an OTP the server did not accept. It carries the attempts still left when the server
 * tells them.
 */
public final class OtpErrorFactory implements CoreError {

    private final String identifier;
    private final Optional<Integer> remainingAttempts;

    private OtpErrorFactory(String identifier, Optional<Integer> remainingAttempts) {
        this.identifier = identifier;
        this.remainingAttempts = remainingAttempts;
    }

    /**
     * @param identifier the identifier of the server's error
     * @return an invalid-OTP error without a count of remaining attempts
     */
    public static OtpErrorFactory invalidOtp(String identifier) {
        return new OtpErrorFactory(identifier, Optional.<Integer>absent());
    }

    /**
     * @param identifier        the identifier of the server's error
     * @param remainingAttempts the attempts left
     * @return an invalid-OTP error with the count of remaining attempts
     */
    public static OtpErrorFactory invalidOtpWithRetries(String identifier, int remainingAttempts) {
        return new OtpErrorFactory(identifier, Optional.of(remainingAttempts));
    }

    public Optional<Integer> getRemainingAttempts() {
        return remainingAttempts;
    }

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return AdditionalInfo.empty();
    }

    @Override
    public int getCode() {
        return AuthErrorCodes.credentialErrorCode;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof OtpErrorFactory)) {
            return false;
        }
        OtpErrorFactory that = (OtpErrorFactory) o;
        return String.valueOf(identifier).equals(String.valueOf(that.identifier))
                && remainingAttempts.equals(that.remainingAttempts);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(identifier, remainingAttempts);
    }

    @Override
    public String toString() {
        return "OtpError{identifier=" + identifier + ", remainingAttempts=" + remainingAttempts + "}";
    }
}
