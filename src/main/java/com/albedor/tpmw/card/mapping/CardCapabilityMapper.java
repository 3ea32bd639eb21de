/*
 * Converts between capability names used in card responses and CardCapability values. Matching is
 * exact and case-sensitive, unrecognized names become UNKNOWN, and UNKNOWN formats back as
 * "UNKNOWN".
 */
package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.card.TpmwCard.CardCapability;

final class CardCapabilityMapper {

  static CardCapability parseCapability(String capabilityName) {
    // A switch on a null String throws a NullPointerException, so null names are not mapped to
    // UNKNOWN.
    switch (capabilityName) {
      case "DIGITIZABLE":
        return CardCapability.DIGITIZABLE;
      case "P2P":
        return CardCapability.P2P;
      case "THREE_DS_CAPABLE":
        return CardCapability.THREE_DS_CAPABLE;
      default:
        return CardCapability.UNKNOWN;
    }
  }

  static String formatCapability(CardCapability capability) {
    switch (capability) {
      case DIGITIZABLE:
        return "DIGITIZABLE";
      case P2P:
        return "P2P";
      case THREE_DS_CAPABLE:
        return "THREE_DS_CAPABLE";
      case UNKNOWN:
      default:
        return "UNKNOWN";
    }
  }
}
