/*
 * Contract for 3DS card registration: check whether cards qualify, start, then finish with an auth
 * type and PIN to get card counts. ThreeDsRegistrationService refuses finish before start, and
 * RegistrationCounts.create rejects null counts.
 */
package com.albedor.scd.app.registration;

import com.albedor.tpmw.core.errors.CoreException;

public interface RegistrationService {
    boolean hasCardsFor3ds() throws CoreException;

    void startRegistration() throws CoreException;

    RegistrationCounts finishRegistration(ThreeDsRegistrationService.RegistrationAuthType authType, String pin)
            throws CoreException;

    abstract class RegistrationCounts {
        public static RegistrationCounts create(Integer totalNumberOfCards, Integer numberOfActivatedCards) {
            return new FinishRegistrationOutput(totalNumberOfCards, numberOfActivatedCards);
        }

        public abstract Integer getNumberOfActivatedCards();

        public abstract Integer getTotalNumberOfCards();
    }
}
