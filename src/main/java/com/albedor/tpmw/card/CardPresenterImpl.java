package com.albedor.tpmw.card;

import com.albedor.tpmw.card.mapping.CardRepository;
import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.f.repository.BaseRepository;
import com.albedor.tpmw.core.f.repository.ChangeListener;
import com.albedor.tpmw.core.f.repository.EntityStore;
import com.albedor.tpmw.core.f.repository.RepositoryCache;
import com.albedor.tpmw.core.reset.Clearable;

import org.slf4j.LoggerFactory;

/**
 * Card repository that also serves as card list, view and screen.
 */
public final class CardPresenterImpl extends
        BaseRepository<TpmwCard, CardView2.Listener>
        implements CardList, CardView2, CardScreen, Clearable {

    /**
     * Constructor with parameters.
     *
     * @param store a repository storage
     * @param cache a repository cache
     */
    private CardPresenterImpl(EntityStore<TpmwCard> store, RepositoryCache cache) {
        // Private constructor, so create is the only way to obtain an instance, and the cache
        // always wraps the same store.
        super(store,cache);
    }

    /**
     * Creates a new presenter instance.
     *
     * @param worker the background work scheduler
     * @param clock the clock
     * @param store the card repository
     * @param notifier the change listener
     * @return the presenter
     */
    public static CardPresenterImpl create(WorkScheduler worker, Clock clock, CardRepository store, ChangeListener notifier) {
        // The cache gets the same CardRepository instance that is handed to the base repository,
        // so both work on one store. Cache logging appears under this class's logger name.
        RepositoryCache cache = new RepositoryCache<TpmwCard>(LoggerFactory.getLogger(CardPresenterImpl.class), worker, clock, store, notifier);
        return new CardPresenterImpl(store, cache);
    }
}
