package com.albedor.scd.app.loyaltypay.store.repository;

import com.albedor.scd.app.loyaltypay.model2.AcceptedOffer;
import com.albedor.scd.app.loyaltysync.model.AcceptedOffersList;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

/**
 * Repository responsible for reading and saving the accepted offers for loyalty pay.
 */
public interface AcceptedOffersRepository {

    /**
     * Reads back the offers token kept per account, the kind of token that saveOffers and
     * replaceOffers take.
     */
    String getOffersToken(TextValue accountId) throws CoreException;

    /**
     * Saves the accepted offers.
     */
    void saveOffers(TextValue accountId, List<AcceptedOffer> acceptedOffer, String offersToken)
            throws CoreException;

    void replaceOffers(TextValue accountId, List<AcceptedOffer> addedOffers, String offersToken)
            throws CoreException;

    /**
     * Returns the accepted offers in {@link AcceptedOffersList} object.
     */
    AcceptedOffersList getAcceptedOffers(TextValue accountId) throws CoreException;

    /**
     * Takes no account id and declares no CoreException. LoyaltyPayStoreImpl.clear() calls it.
     */
    void clear();
}
