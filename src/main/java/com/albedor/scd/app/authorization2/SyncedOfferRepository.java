/*
 * Caches accepted offers per issuing account in an AcceptedOfferRepository and keeps each
 * account's paging token in EncryptedPreferences under a key from buildSyncKey. replaceOffers
 * stores a fresh list and its token. saveOffers appends to what is stored and so needs at least
 * one stored offer first. getAcceptedOffers returns the rows plus whether a non-empty token
 * exists.
 */
package com.albedor.scd.app.authorization2;

import android.content.Context;

import com.google.common.annotations.VisibleForTesting;
import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltypay.store.repository.AcceptedOffersRepository;
import com.albedor.scd.app.loyaltysync.model.AcceptedOffersList;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreErrors;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.storage.EncryptedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SyncedOfferRepository implements AcceptedOffersRepository {

    private final EncryptedPreferences storage;
    private final AcceptedOfferRepository offerPageStore;

    SyncedOfferRepository(EncryptedPreferences storage, AcceptedOfferRepository offerPageStore) {
        this.storage = storage;
        this.offerPageStore = offerPageStore;
    }

    public static SyncedOfferRepository create(Context context,
                                               StringEncryptor encryptor) {

        EncryptedPreferences preferences = EncryptedPreferences.open(context, "6c0f545f-17cd-43a0-ad34-00bfcc090559",
                encryptor);

        AcceptedOfferRepository offerPageStore = AcceptedOfferRepository.create(context, encryptor);

        return new SyncedOfferRepository(preferences, offerPageStore);
    }

    @Override
    public AcceptedOffersList getAcceptedOffers(TextValue issuingAccountId) throws CoreException {
        List<PaymentAuthorizationEntity> offers = offerPageStore.findOffers(issuingAccountId.getValue());

        if (offers != null) {
            List<AcceptedOffer> offerRecords = PaymentAuthorizationMapper.toRecords(offers);
            // The flag is true only when a non-empty token is stored; a missing key and an empty
            // string both give false.
            String offersToken = storage.getString(buildSyncKey(issuingAccountId), "");
            return new AcceptedOffersList(offerRecords, !offersToken.isEmpty());
        }

        // Reached only when findOffers returns null; an empty list from the store takes the branch
        // above and still reads the token.
        return new AcceptedOffersList(Collections.emptyList(), false);
    }

    @Override
    public void saveOffers(TextValue issuingAccountId, List<AcceptedOffer> offers, String offersToken) throws CoreException {
        List<PaymentAuthorizationEntity> existing = offerPageStore.findOffers(issuingAccountId.getValue());

        // With no stored rows for the account, this throws before anything is written, so the
        // token is left untouched.
        if (existing == null || existing.isEmpty()) {
            throw CoreException.forError(CoreErrors.coreError101000())
                    .withMessage("You can't add more offers to the repo without syncing the initial page.").build();
        }

        // The new offers go after the existing ones, and the combined list replaces the stored
        // list in a single call.
        List<PaymentAuthorizationEntity> entities = new ArrayList<>();
        entities.addAll(existing);
        entities.addAll(PaymentAuthorizationMapper.toEntities(issuingAccountId, offers));

        // A null token is stored as an empty string, which getAcceptedOffers treats as no token
        // but getOffersToken returns as "" rather than null.
        final String offerToken = offersToken == null ? "" : offersToken;

        // The token is queued with apply before replaceOffers runs, so if replaceOffers throws,
        // the new token is already saved.
        storage.edit().putString(buildSyncKey(issuingAccountId), offerToken).apply();
        offerPageStore.replaceOffers(issuingAccountId.getValue(), entities);
    }

    @Override
    public void replaceOffers(TextValue issuingAccountId, List<AcceptedOffer> offers, String offersToken) throws CoreException {
        // Unlike saveOffers, this needs no existing rows and keeps none, and it writes the rows
        // before the token.
        offerPageStore.replaceOffers(issuingAccountId.getValue(), PaymentAuthorizationMapper.toEntities(issuingAccountId, offers));

        final String offerToken = offersToken == null ? "" : offersToken;

        storage.edit().putString(buildSyncKey(issuingAccountId), offerToken).apply();
    }

    @Override
    public void clear() {
        offerPageStore.clear();
        storage.edit().clear().commit();
    }

    @Override
    public String getOffersToken(TextValue issuingAccountId) throws CoreException {
        String offerTokenKey = buildSyncKey(issuingAccountId);
        // Returns null only when no token has been stored for the account since creation or the
        // last clear.
        return storage.getString(offerTokenKey, null);
    }

    @VisibleForTesting
    String buildSyncKey(TextValue issuingAccountId) {
        // For an account id of A1 the key is beforeKeyPrefix_A1.
        return String.format("%s_%s", "beforeKeyPrefix", issuingAccountId.getValue());
    }

}
