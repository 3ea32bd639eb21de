/*
 * Converts between the stored IdentityEntity row and the IdentityModel value in both directions,
 * for IdentityRepository's reads and writes. Required fields copy straight across, and the state
 * passes through StateMapper's text form. The three optional fields (first name, last name and
 * searchable id) are copied only when present. Reading treats empty text as absent, so a row whose
 * first name is "" comes back as a model with no first name.
 */
package com.albedor.tpmw.identity.sdk.impl;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.identity.sdk.model.IdentityModel;

import lib.common.text.checks.TextChecks;

final class EntityMapper {

    static IdentityModel toModel(IdentityEntity entity) throws CoreException {

        IdentityModel.IdentityModelBuilder builder = IdentityModel.builder()
                .setId(TextValue.of(entity.getId()))
                .setIntegratorIdentityId(entity.getIntegratorIdentityId())
                .setState(StateMapper.parseState(entity.getState()))
                .setAdditionalInfo(entity.getAdditionalInfo());

        // Optional fields are filled after the required ones; any field that TextChecks.isEmpty
        // reports empty stays unset on the builder, so the model shows it as absent.
        copyNonEmpty(builder, entity);

        return builder.build();
    }

    static IdentityEntity toEntity(IdentityModel identity) {

        IdentityEntity entity = new IdentityEntity();
        entity.setId(identity.getId().getValue());
        entity.setIntegratorIdentityId(identity.getIntegratorIdentityId());
        entity.setState(StateMapper.formatState(identity.getState()));
        entity.setAdditionalInfo(identity.getAdditionalInfo());

        // An absent optional leaves the entity field untouched, so the new entity keeps null in
        // that column.
        copyOptionalFields(entity, identity);

        return entity;
    }

    private static void copyOptionalFields(IdentityEntity entity, IdentityModel identity) {
        if (identity.getFirstName().isPresent()) {
            entity.setFirstName(identity.getFirstName().get());
        }
        if (identity.getLastName().isPresent()) {
            entity.setLastName(identity.getLastName().get());
        }
        if (identity.getSearchableId().isPresent()) {
            entity.setSearchableId(identity.getSearchableId().get());
        }
    }

    private static void copyNonEmpty(IdentityModel.IdentityModelBuilder builder, IdentityEntity entity) {
        if (!TextChecks.isEmpty(entity.getFirstName())) {
            builder.setFirstName(entity.getFirstName());
        }
        if (!TextChecks.isEmpty(entity.getLastName())) {
            builder.setLastName(entity.getLastName());
        }
        if (!TextChecks.isEmpty(entity.getSearchableId())) {
            builder.setSearchableId(entity.getSearchableId());
        }
    }
}
