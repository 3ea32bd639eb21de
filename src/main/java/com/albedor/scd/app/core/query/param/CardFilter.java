/*
 * Filters a card list by one additional-info attribute. A card is kept when its attribute value
 * contains the expected text, or when it lacks the attribute and matchWhenAbsent is set. Order is
 * kept, and the result is a Guava immutable list.
 */
package com.albedor.scd.app.core.query.param;

import com.google.common.base.Optional;
import com.google.common.collect.FluentIterable;
import com.albedor.tpmw.card.CardList;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.additionalinfo.StringItem;

import java.util.List;

public  class CardFilter implements CardList.ListCopier {
	private String attributeName;
	private String expectedValue;
	private boolean matchWhenAbsent;

	public CardFilter(String attributeName,
			String expectedValue, boolean matchWhenAbsent) {
		this.attributeName = attributeName;
		this.expectedValue = expectedValue;
		this.matchWhenAbsent = matchWhenAbsent;
	}

	@Override
	public List<TpmwCard> filter(List<TpmwCard> cards) {
		return FluentIterable.from(cards)
	                .filter((input) -> matches(input))
	                .toList();
	}


	private boolean matches(TpmwCard card) {
		Optional<StringItem> item = card.getAdditionalInfo().findItem(attributeName);
	    // && binds before ||, so a present item never matches through matchWhenAbsent; e.g. value
	    // "ABC-1" with expectedValue "ABC" matches, while a missing item matches only when
	    // matchWhenAbsent is true.
	    return (item.isPresent() && item.get().getValue().contains(expectedValue) || (!item.isPresent() && matchWhenAbsent));
	}

}
