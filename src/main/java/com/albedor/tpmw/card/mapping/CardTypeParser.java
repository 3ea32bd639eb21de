package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.card.TpmwCard;

/**
 * Parser for {@link TpmwCard.CardType}
 */
final class CardTypeParser {
    private static final String DEBIT = "DEBIT";
    private static final String CREDIT = "CREDIT";
    private static final String BANK = "BANK";
    private static final String PREPAID = "PREPAID";

    /**
     * Parses a {@link TpmwCard.CardType} from a String
     *
     * @param typeIdentifier the type of the card
     * @return the mapped {@link TpmwCard.CardType}
     */
    static TpmwCard.CardType parse(String typeIdentifier) {
        // Matching is exact and case-sensitive, and any other string gives UNKNOWN. A null
        // argument throws NullPointerException from the string switch.
        switch (typeIdentifier) {
            case DEBIT:
                return TpmwCard.CardType.DEBIT;
            case CREDIT:
                return TpmwCard.CardType.CREDIT;
            case PREPAID:
                return TpmwCard.CardType.PREPAID;
            case BANK:
                return TpmwCard.CardType.BANK;
            default:
                return TpmwCard.CardType.UNKNOWN;
        }
    }
}
