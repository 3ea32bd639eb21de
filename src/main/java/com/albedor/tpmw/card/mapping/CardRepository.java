/*
 * Keeps a local, encrypted copy of the card list together with the card images cached for it.
 * Reads go to the SqlCipher store and are turned into card objects by CardMapper. refresh fetches
 * a new list from the request wrapper, replaces every stored row, marks the sync as succeeded,
 * drops cached images of cards that are gone, and asks the image updater to refresh every card
 * that remains. create builds the store and the sync state on one shared encrypted preferences
 * file.
 */
package com.albedor.tpmw.card.mapping;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.f.repository.EntityStore;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.imagecache.ImageCache;
import com.albedor.tpmw.core.imagecache.ImageUpdater;
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.database.SqlCipherEntityStore;
import com.albedor.tpmw.storage.sync.StorageSyncState;

import io.requery.meta.EntityModel;
import io.requery.meta.EntityModelBuilder;
import io.requery.query.Scalar;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CardRepository extends EntityStore<TpmwCard> {

    private static final Logger LOG = LoggerFactory.getLogger(CardRepository.class);

    private final ImageCache cardCache;
    private final ImageUpdater notifier;
    private final SyncState syncState;
    private final SqlCipherEntityStore<CardEntity2> cardStore;
    private final CardsRequestWrapper cardSource;

    /**
     * Package-private, so code outside this package gets instances only through create.
     */
    CardRepository(SyncState syncState, SqlCipherEntityStore<CardEntity2> cardStore,
                   CardsRequestWrapper cardSource,
                   ImageUpdater notifier, ImageCache cardCache) {
        this.cardCache = cardCache;
        this.notifier = notifier;
        this.syncState = syncState;
        this.cardStore = cardStore;
        this.cardSource = cardSource;
    }

    public static CardRepository create(final Context context, final StringEncryptor keyEncryptor,
                                        final Clock clock, final CardsRequestWrapper source,
                                        final ImageUpdater notifier, final ImageCache cache) {
        // These encrypted preferences back both the store (its last argument) and the sync state's
        // timestamp and sync-required flags.
        EncryptedPreferences preferences = EncryptedPreferences.open(context, "tpmwCardRepository", keyEncryptor);

        EntityModelBuilder modelBuilder = new EntityModelBuilder("TpmwCardEntity");
        // The model holds only the card entity type, so this store manages just that one table.
        modelBuilder.addType(CardEntity2.$TYPE);
        EntityModel entityModel = modelBuilder.build();

        SqlCipherEntityStore<CardEntity2> store = SqlCipherEntityStore.create(context, "crook", 2, entityModel, CardEntity2.class, "d3f0g35e-7439-7933-e517-1eg12935d5e2", preferences);

        StorageSyncState syncState = new StorageSyncState(LOG, preferences, clock, "tpmwSyncTimestampKey", "tpmwCardsIsSyncRequiredKey");

        return new CardRepository(syncState, store, source, notifier, cache);
    }

    private void removeStale(List<TpmwCard> cardsFound, List<TpmwCard> cardsAfter) throws CoreException {
        // subtract keeps the cards of the earlier list that are not matched, by equality, in the
        // later list. For example, before {A,B,C} and after {B,C,D} removes only A's image.
        for (TpmwCard card : org.apache.commons.collections4.CollectionUtils.subtract(cardsFound, cardsAfter)) {
            cardCache.remove(card.getId());
        }
    }

    private void notifyCards(List<TpmwCard> cards) {
        for (TpmwCard card : cards) {
            // Every card gets a forced update after each refresh, including cards that did not
            // change.
            notifier.update(card.getId(), SyncPolicy.forcePolicy());
        }
    }

    @Override
    public void clear() throws CoreException {
        syncState.clear();
        cardStore.clearDatabase();
        cardCache.clear();
    }

    @Override
    public Optional<TpmwCard> findBy(TextValue textValue) throws CoreException {
        // Returns absent when no row has that ID; a row that is found is mapped through
        // CardMapper.
        return cardStore.findFirstWhere(CardEntity2.ID, textValue.getValue())
                .transform(CardMapper::toCard);
    }


    @Override
    public List<TpmwCard> findAll() throws CoreException {
        return CardMapper.toCards(cardStore.findAll());
    }


    @Override
    public void refresh() throws CoreException {
        // The new list is fetched and mapped before anything is touched, so an exception here
        // leaves the stored cards, the sync state and the cache as they were.
        List<CardEntity2> requestCardEntities = CardMapper.mapCards(cardSource.getResponseBody());
        // This snapshot is taken before replaceAll so that removeStale can tell which cards
        // disappeared.
        List<TpmwCard> cardsFound = findAll();
        cardStore.replaceAll(requestCardEntities);
        // The sync is marked as succeeded before the cache clean-up, so an exception in
        // removeStale does not undo it.
        syncState.onSyncSucceeded();
        List<TpmwCard> cardsAfter = findAll();
        removeStale(cardsFound, cardsAfter);
        notifyCards(cardsAfter);
    }

    @Override
    public SyncState getGraph() {
        return syncState;
    }

    /**
     * update(...).get() builds the statement and value() runs it. The returned row count is
     * discarded, so an unknown cardId changes no row and the caller cannot tell.
     */
    public void updateState(String cardId, TpmwCard.CardState cardState) throws CoreException {
        ((Scalar) cardStore.getDataStore()
                .update(CardEntity2.class)
                .set(CardEntity2.STATE, CardStateMapper.formatState(cardState))
                .where(CardEntity2.ID.eq(cardId))
                .get()).value();
    }
}
