/*
 * Translates identity states between the enum and the fixed upper-case strings used in storage and
 * in responses, for ACTIVE, LOCKED and DELETED.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;

final class StateMapper {

    static IdentityModel.IdentityState parseState(String s) throws CoreException {
        // Matching is exact and case sensitive: "active" fails with a mapping CoreException, and a
        // null string throws NullPointerException from the switch.
        switch(s) {
            case "ACTIVE":
                return IdentityModel.IdentityState.ACTIVE;
            case "LOCKED":
                return IdentityModel.IdentityState.LOCKED;
            case "DELETED":
                return IdentityModel.IdentityState.DELETED;
            default:
                throw CoreException.forError(CoreErrors.mappingError())
                        .withMessage("Unable to map state: {}.", s)
                        .build();
        }

    }

    static String formatState(IdentityModel.IdentityState s) {
        switch (s) {
            case ACTIVE:
                return "ACTIVE";
            case LOCKED:
                return "LOCKED";
            case DELETED:
                return "DELETED";
            // Reached only for a constant not listed above; a null state fails earlier with
            // NullPointerException.
            default:
                throw new IllegalStateException(String.format("Invalid identity state: %s.", s.toString()));
        }
    }

}
