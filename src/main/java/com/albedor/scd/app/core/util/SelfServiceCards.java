package com.albedor.scd.app.core.util;

import androidx.annotation.NonNull;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;

import java.util.List;

/**
 * Utility holding static methods to help filtering cards based on self service availability.
 */
public final class SelfServiceCards
{
	/**
	 * Checks if the card has self-service available.
	 * <p/>
	 * Simple (and potentially inaccurate) substring search is used.
	 *
	 * @param card Card to check for self-service.
	 * @param selfService Self-service to query for.
	 * @return true if card supports the given self-service.
	 */
	public static boolean hasSelfService( @NonNull final TpmwCard card, @NonNull final String selfService )
	{
		// Cards without this additional info item never have a self-service.
		final Optional<StringItem> selfServicesOrEmpty = card.getAdditionalInfo().getStringItem( "selfServicesJson" );
		// A plain contains check: a query that is a substring of another service name also
		// matches, and an empty query matches every card that has the item.
		return selfServicesOrEmpty.isPresent() && selfServicesOrEmpty.get().getValue().contains( selfService );
	}

	/**
	 * Checks if any of the passed cards has self-service available.
	 * <p/>
	 * Simple (and potentially inaccurate) substring search is used.
	 *
	 * @param cards List of cards to check for self-service.
	 * @param selfService Self-service to query for.
	 * @return true if any of the passed card supports the given self-service.
	 */
	public static boolean anyHasSelfService( @NonNull final List<TpmwCard> cards, @NonNull final String selfService )
	{
		// Returns false for an empty list and stops at the first card that matches.
		return FluentIterable.from( cards ).anyMatch( card -> hasSelfService( card, selfService ) );
	}
}
