package com.albedor.tpmw.settings.database;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.settings.RecordIdEnumerator;
import com.albedor.tpmw.settings.error.TpmwSettingsError;

/**
 * A converter for {@link RecordIdEnumerator.State} and its persistent store
 * representation.
 */
class StateMapper {
    /**
     * Converts a {@link RecordIdEnumerator.State} to its persistent store representation.
     *
     * @param state The {@link RecordIdEnumerator.State} to be stored.
     * @return {@link RecordIdEnumerator.State} translated to a simple string.
     */
    String toStorageState(RecordIdEnumerator.State state) throws CoreException {
        // Only two states are mapped, and anything else, including null, throws. The constant is
        // the receiver of equals, so a null state does not cause a NullPointerException.
        if (RecordIdEnumerator.State.UP_TO_DATE.equals(state)) {
            return "UP_TO_DATE";
        } else if (RecordIdEnumerator.State.PENDING.equals(state)) {
            return "PENDING";
        } else {
            throw CoreException.forError(TpmwSettingsError.unknownError()).withMessage("Unknown settings state [{}].", state).build();
        }
    }

    /**
     * Converts a simple string to the corresponding {@link RecordIdEnumerator.State}.
     *
     * @param state string representing a {@link RecordIdEnumerator.State}.
     * @return {@link RecordIdEnumerator.State} matching the provided String.
     * @throws CoreException if the provided state is not of a recognized state.
     */
    RecordIdEnumerator.State fromStorageState(String state) throws CoreException {
        // The match is exact and case-sensitive. A null or unrecognised stored string throws
        // instead of defaulting to a state.
        if ("UP_TO_DATE".equals(state)) {
            return RecordIdEnumerator.State.UP_TO_DATE;
        } else if ("PENDING".equals(state)) {
            return RecordIdEnumerator.State.PENDING;
        } else {
            throw CoreException.forError(TpmwSettingsError.unknownError()).withMessage("Unknown settings state [{}].", state).build();
        }
    }
}
