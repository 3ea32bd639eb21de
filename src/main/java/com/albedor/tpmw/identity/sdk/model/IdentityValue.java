/*
 * Immutable identity record behind IdentityModel, created only through IdentityValueBuilder.
 * Required setters reject null, build reports every required property still unset, and the three
 * optional names start as absent. As a result no field of a built value is null. That lets equals,
 * hashCode and toString read the fields without null checks.
 */
package com.albedor.tpmw.identity.sdk.model;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.additionalinfo.AdditionalInfo;

import java.util.Objects;

/**
 * Identity holder implementation
 */
final class IdentityValue extends IdentityModel {
    private final TextValue id;
    /**
     * Absent unless the builder's setFirstName was called; the same holds for lastName and
     * searchableId.
     */
    private final Optional<String> firstName;
    private final Optional<String> lastName;
    private final String integratorIdentityId;
    private final Optional<String> searchableId;
    private final IdentityState state;
    private final AdditionalInfo additionalInfo;

    @Override
    public AdditionalInfo getAdditionalInfo() {
        return additionalInfo;
    }

    @Override
    public Optional<String> getFirstName() {
        return firstName;
    }

    @Override
    public TextValue getId() {
        return id;
    }

    @Override
    public String getIntegratorIdentityId() {
        return integratorIdentityId;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any IdentityModel through its getters, so values from another subclass with
        // matching fields compare equal.
        if (o instanceof IdentityModel) {
            IdentityModel that = (IdentityModel) o;
            // All seven fields must match; two absent Optionals are equal, while a present and an
            // absent one never are.
            return (this.id.equals(that.getId()))
                    && (this.firstName.equals(that.getFirstName()))
                    && (this.lastName.equals(that.getLastName()))
                    && (this.integratorIdentityId.equals(that.getIntegratorIdentityId()))
                    && (this.searchableId.equals(that.getSearchableId()))
                    && (this.state.equals(that.getState()))
                    && (this.additionalInfo.equals(that.getAdditionalInfo()));
        }
        return false;
    }

    @Override
    public Optional<String> getLastName() {
        return lastName;
    }

    @Override
    public Optional<String> getSearchableId() {
        return searchableId;
    }

    @Override
    public IdentityState getState() {
        return state;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running hash by 1000003 and XORs in the next field's hash,
        // wrapping on int overflow. It covers the same seven fields as equals, so equal values
        // hash alike.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= firstName.hashCode();
        h *= 1000003;
        h ^= lastName.hashCode();
        h *= 1000003;
        h ^= integratorIdentityId.hashCode();
        h *= 1000003;
        h ^= searchableId.hashCode();
        h *= 1000003;
        h ^= state.hashCode();
        h *= 1000003;
        h ^= additionalInfo.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "TpmwIdentity{" +
                "id=" + id + ", " +
                "firstName=" + firstName + ", " +
                "lastName=" + lastName + ", " +
                "integratorIdentityId=" + integratorIdentityId + ", " +
                "searchableId=" + searchableId + ", " +
                "state=" + state + ", " +
                "additionalInfo=" + additionalInfo +
                "}";
    }

    /**
     * Private, so IdentityValueBuilder.build is the sole creator.
     */
    private IdentityValue(
            TextValue id,
            Optional<String> firstName,
            Optional<String> lastName,
            String integratorIdentityId,
            Optional<String> searchableId,
            IdentityState state,
            AdditionalInfo additionalInfo) {
        this.id = id;
        this.firstName = firstName;
        this.lastName = lastName;
        this.integratorIdentityId = integratorIdentityId;
        this.searchableId = searchableId;
        this.state = state;
        this.additionalInfo = additionalInfo;
    }

    /**
     * Identity holder builder
     */
    static final class IdentityValueBuilder extends IdentityModelBuilder {
        /**
         * Required properties start null so build can detect which were never set.
         */
        private TextValue id;
        private String integratorIdentityId;
        private IdentityState state;
        private AdditionalInfo additionalInfo;
        /**
         * Optional names default to absent, so skipping their setters still yields a valid value.
         */
        private Optional<String> firstName = Optional.absent();
        private Optional<String> lastName = Optional.absent();
        private Optional<String> searchableId = Optional.absent();

        @Override
        public IdentityModelBuilder setAdditionalInfo(AdditionalInfo additionalInfo) {
            // The null check runs at set time; IdentityModel.builder presets an empty
            // AdditionalInfo, so builders obtained there never report it missing.
            Objects.requireNonNull(additionalInfo, "Null additionalInfo");
            this.additionalInfo = additionalInfo;
            return this;
        }

        @Override
        public IdentityModel build() {
            // Builds the list of unset required names in a fixed order; a builder from
            // IdentityModel.builder with only id set fails with "Missing required properties:
            // integratorIdentityId state", since additionalInfo is already preset.
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (integratorIdentityId == null) {
                missing += " integratorIdentityId";
            }
            if (state == null) {
                missing += " state";
            }
            if (additionalInfo == null) {
                missing += " additionalInfo";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new IdentityValue(
                    id,
                    firstName,
                    lastName,
                    integratorIdentityId,
                    searchableId,
                    state,
                    additionalInfo);
        }

        @Override
        public IdentityModelBuilder setFirstName(String firstName) {
            // Guava's Optional.of throws NullPointerException on null, so a null name is rejected;
            // once set, no setter turns it back to absent.
            this.firstName = Optional.of(firstName);
            return this;
        }

        @Override
        public IdentityModelBuilder setId(TextValue id) {
            // Rejecting null here keeps build's check limited to properties never set.
            Objects.requireNonNull(id, "Null id");
            this.id = id;
            return this;
        }

        @Override
        public IdentityModelBuilder setIntegratorIdentityId(String integratorIdentityId) {
            Objects.requireNonNull(integratorIdentityId, "Null integratorIdentityId");
            this.integratorIdentityId = integratorIdentityId;
            return this;
        }

        @Override
        public IdentityModelBuilder setLastName(String lastName) {
            this.lastName = Optional.of(lastName);
            return this;
        }

        @Override
        public IdentityModelBuilder setSearchableId(String id) {
            // Despite the parameter name, this sets only searchableId, never the required id;
            // Optional.of rejects null as well.
            this.searchableId = Optional.of(id);
            return this;
        }

        @Override
        public IdentityModelBuilder setState(IdentityState state) {
            // Null is rejected immediately, so a state that was never set is the only way build
            // reports state missing.
            Objects.requireNonNull(state, "Null state");
            this.state = state;
            return this;
        }
    }
}
