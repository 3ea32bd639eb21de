package com.albedor.tpmw.card;

import com.albedor.tpmw.core.f.repository.Repository;

/**
 * Repository oriented data layer for all card lists.
 */
public interface CardList extends Repository<TpmwCard> {

    /** Copies a list. */
    public interface ListCopier extends Repository.Filter<TpmwCard> {
    }

    /** Sorts a list. */
    public interface CardSorter extends Repository.Mapper<TpmwCard> {
    }

}
