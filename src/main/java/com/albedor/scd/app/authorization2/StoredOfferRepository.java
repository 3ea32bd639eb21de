/*
 * Adapts an AvailableOfferRepository database to the AvailableOffersRepository interface. It
 * converts rows with AvailableOfferMapper and keys everything by the account id string.
 */
package com.albedor.scd.app.authorization2;

import android.content.Context;

import com.albedor.scd.app.loyaltypay.model2.AvailableOffer;
import com.albedor.scd.app.loyaltypay.store.repository.AvailableOffersRepository;
import com.albedor.scd.app.loyaltysync.model.AvailableOffersList;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.encryption.StringEncryptor;

import java.util.Collections;
import java.util.List;

public class StoredOfferRepository implements AvailableOffersRepository {

    private final AvailableOfferRepository store;

    StoredOfferRepository(AvailableOfferRepository store) {
        this.store = store;
    }

    public static StoredOfferRepository create(Context context, StringEncryptor encryptor) {
        AvailableOfferRepository store = AvailableOfferRepository.create(context, encryptor);

        return new StoredOfferRepository(store);
    }

    @Override
    public AvailableOffersList getAvailableOffers(TextValue issuingAccountId) throws CoreException {
        // A null result becomes an empty AvailableOffersList, so this method never returns null.
        List<AvailableOfferEntity> offers = store.findOffers(issuingAccountId.getValue());

        if (offers != null) {
            List<AvailableOffer> offerRecords = AvailableOfferMapper.toOffers(offers);
            return new AvailableOffersList(offerRecords);
        }

        return new AvailableOffersList(Collections.emptyList());
    }

    @Override
    public void saveAvailableOffers(TextValue issuingAccountId, List<AvailableOffer> offers) throws CoreException {
        // Each save passes the full mapped list to replaceOffers; nothing already stored is merged
        // in here, unlike SyncedOfferRepository.saveOffers.
        store.replaceOffers(issuingAccountId.getValue(), AvailableOfferMapper.toEntities(issuingAccountId, offers));
    }

    @Override
    public void clear() {
        // Delegates entirely to the store; this class keeps no preferences of its own.
        store.clear();
    }

}
