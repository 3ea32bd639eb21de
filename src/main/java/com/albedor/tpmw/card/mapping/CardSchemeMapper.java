/*
 * Maps scheme names from card responses to CardScheme values. Matching is exact and
 * case-sensitive, and any other name becomes UNKNOWN.
 */
package com.albedor.tpmw.card.mapping;

import com.albedor.tpmw.card.TpmwCard.CardScheme;

final class CardSchemeMapper {

  static CardScheme parseScheme(String schemeName) {
    // A null scheme name throws a NullPointerException from the String switch.
    switch (schemeName) {
      case "VISA":
        return CardScheme.VISA;
      case "MAESTRO":
        return CardScheme.MAESTRO;
      case "MASTERCARD":
        return CardScheme.MASTERCARD;
      case "AMEX":
        return CardScheme.AMEX;
      case "CIRRUS":
        return CardScheme.CIRRUS;
      case "DISCOVER":
        return CardScheme.DISCOVER;
      case "UNION_PAY":
        return CardScheme.UNION_PAY;
      case "V_PAY":
        return CardScheme.V_PAY;
      default:
        return CardScheme.UNKNOWN;
    }
  }
}
