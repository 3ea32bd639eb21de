/*
 * Converts between card state names and CardState values. Unrecognized names become UNKNOWN, and
 * formatState turns each value back into its name.
 */
package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.card.TpmwCard.CardState;

final class CardStateMapper {

  static CardState parseState(String stateName) {
    // A null state name throws a NullPointerException here instead of mapping to UNKNOWN.
    switch (stateName) {
      case "ACTIVE":
        return CardState.ACTIVE;
      case "BLOCKING_IN_PROGRESS":
        return CardState.BLOCKING_IN_PROGRESS;
      case "UNBLOCKING_IN_PROGRESS":
        return CardState.UNBLOCKING_IN_PROGRESS;
      case "BLOCKED_BY_CARDHOLDER":
      // Both spellings map to the same value, but formatState writes only "BLOCKED_BY_CARDHOLDER".
      // As a result, "BLOCKED_BY_CARD_HOLDER" does not round-trip unchanged.
      case "BLOCKED_BY_CARD_HOLDER":
        return CardState.BLOCKED_BY_CARDHOLDER;
      case "BLOCKED_BY_ISSUER":
        return CardState.BLOCKED_BY_ISSUER;
      case "CLOSED":
        return CardState.CLOSED;
      case "EXPIRED":
        return CardState.EXPIRED;
      case "DELETED":
        return CardState.DELETED;
      default:
        return CardState.UNKNOWN;
    }
  }

  static String formatState(CardState state) {
    switch (state) {
      case ACTIVE:
        return "ACTIVE";
      case BLOCKING_IN_PROGRESS:
        return "BLOCKING_IN_PROGRESS";
      case UNBLOCKING_IN_PROGRESS:
        return "UNBLOCKING_IN_PROGRESS";
      case BLOCKED_BY_CARDHOLDER:
        return "BLOCKED_BY_CARDHOLDER";
      case BLOCKED_BY_ISSUER:
        return "BLOCKED_BY_ISSUER";
      case CLOSED:
        return "CLOSED";
      case EXPIRED:
        return "EXPIRED";
      case DELETED:
        return "DELETED";
      // UNKNOWN and any unlisted value share the "UNKNOWN" name.
      case UNKNOWN:
      default:
        return "UNKNOWN";
    }
  }
}
