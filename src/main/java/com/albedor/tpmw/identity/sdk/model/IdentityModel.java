package com.albedor.tpmw.identity.sdk.model;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

/**
 * Defines the model for Identity object, which is just a simple holder for some properties
 */
public abstract class IdentityModel {
    /**
     * Identity state
     */
    public enum IdentityState {
        /**
         * Reordering these constants changes their ordinal() and compareTo results.
         */
        ACTIVE,
        LOCKED,
        DELETED
    }

    /**
     * Identity ID
     */
    public abstract TextValue getId();

    /**
     * The first name of the user
     */
    public abstract Optional<String> getFirstName();

    /**
     * The last name of the user
     */
    public abstract Optional<String> getLastName();

    /**
     * Integrator supplied identity ID
     */
    public abstract String getIntegratorIdentityId();

    /**
     * Searchable identity ID
     */
    public abstract Optional<String> getSearchableId();

    /**
     * Never null on a built identity, because the builder rejects a missing state.
     */
    public abstract IdentityState getState();

    /**
     * The additional info for the identity
     */
    public abstract AdditionalInfo getAdditionalInfo();

    /**
     * Presets AdditionalInfo.empty(), so callers may skip setAdditionalInfo. id,
     * integratorIdentityId and state must still be set before build().
     */
    public static IdentityModelBuilder builder() {
        return new IdentityValue.IdentityValueBuilder()
                .setAdditionalInfo(AdditionalInfo.empty());
    }

    /**
     * Identity holder builder
     */
    public abstract static class IdentityModelBuilder {

        /**
         * The identity ID
         */
        public abstract IdentityModelBuilder setId(TextValue id);

        /**
         * The first name of the user
         */
        public abstract IdentityModelBuilder setFirstName(String firstName);

        /**
         * The last name of the user
         */
        public abstract IdentityModelBuilder setLastName(String lastName);

        /**
         * The integrator specific user id
         */
        public abstract IdentityModelBuilder setIntegratorIdentityId(String integratorIdentityId);

        /**
         * The optional searchable identity ID
         */
        public abstract IdentityModelBuilder setSearchableId(String id);

        /**
         * Required. Null is rejected at once with NullPointerException.
         */
        public abstract IdentityModelBuilder setState(IdentityState state);

        /**
         * The additional info for the identity
         */
        public abstract IdentityModelBuilder setAdditionalInfo(AdditionalInfo additionalInfo);

        /**
         * Creates the identity instance
         */
        public abstract IdentityModel build();
    }

}
