/*
 * Supplies the repository configuration for ScdEventRecordEntity records: a new
 * EntityRepository.Config built from fixed strings, the number 1, an entity model holding only
 * that one type, and the entity's class and id attribute.
 */
package com.albedor.scd.app.storage;

import com.albedor.scd.app.repo.ScdEventRecordEntity;

import io.requery.meta.EntityModelBuilder;

/**
 * The encrypted cache of the event center's declined authorizations.
 */
public final class EventCenterRepos {

    /**
     * The private constructor keeps the class static-only, so getRepo is the only way in.
     */
    private EventCenterRepos() {
    }

    public static EntityRepository.Config<ScdEventRecordEntity> getRepo() {
        // Each call builds a new config and a new entity model, and nothing is cached between
        // calls.
        return new EntityRepository.Config<>("eventCenterRepoName", "gomen", 1,
                new EntityModelBuilder("ScdEventRecordEntity")
                        .addType(ScdEventRecordEntity.typeDescriptor)
                        .build(),
                ScdEventRecordEntity.class, ScdEventRecordEntity.idAttribute, "eventCenterDatabasePassphrase");
    }
}
