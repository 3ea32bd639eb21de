package com.albedor.tpmw.core.f.repository;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncStatus;

import java.util.List;

/**
 * A repository for entities.
 *
 * @param <T> the type for the repository.
 */
public interface Repository<T> {

    /**
     * A filter that takes all input entities and filters the ones that are not needed.
     *
     * @param <T> the type for the filter
     */
    interface Filter<T> {
        /**
         * Receives the whole store content and returns the entities to keep; returning an empty
         * list is allowed.
         */
        List<T> filter(List<T> input);
    }

    /**
     * A mapper that transforms entities.
     */
    interface Mapper<T> {
        /**
         * Receives only the filtered entities.
         */
        List<T> map(List<T> input);
    }

    SyncStatus getStatus();

    /**
     * Queries data and transforms it.
     *
     * @param filter the filter predicate
     * @param mapper the mapper that transforms entities.
     * @return the filtered and mapped entities
     * @throws CoreException if the entities cannot be loaded
     */
    List<T> query(Filter<T> filter, Mapper<T> mapper) throws CoreException;

    /**
     * Returns an absent Optional when no entity has this id.
     */
    Optional<T> findBy(TextValue id) throws CoreException;

    List<T> findAll() throws CoreException;

}
