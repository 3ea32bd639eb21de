package com.albedor.tpmw.card.app.detail;

import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.card.app.R;

import java.util.List;

/**
 * Transformer from internal enumeration values of a card to their
 * localized counterparts.
 */
public class CardLocalizer {

  private final Context context;

  /**
   * Package-private; outside this package, instances are created through
   * CardViewModelMapper.create.
   */
  CardLocalizer(Context context) {
    this.context = context;
  }

  /**
   * Only DIGITIZABLE has its own text; every other capability maps to the unknown string.
   */
  private int getCapabilityLocalization(
      TpmwCard.CardCapability capability) {
    if (capability == TpmwCard.CardCapability.DIGITIZABLE) {
      return R.string.card_capability_digitizable;
    }
    return R.string.card_capability_unknown;
  }

  /**
   * Returns a map of card capabilities and their localized counterpart.
   *
   * @param capabilities The capabilities of a card.
   * @return An immutable and non-null map with capabilities and their
   *     localized counterpart.
   */
  ImmutableMap<TpmwCard.CardCapability, String> getCapabilityLocalizations(
      List<TpmwCard.CardCapability> capabilities) {

    // Keeps the input order. ImmutableMap.Builder fails at build() on duplicate keys, so a list
    // naming a capability twice throws here, as does a null entry.
    ImmutableMap.Builder<TpmwCard.CardCapability, String> builder = ImmutableMap.builder();
    for (TpmwCard.CardCapability capability : capabilities) {
      builder.put(capability, context.getString(getCapabilityLocalization(capability)));
    }
    return builder.build();
  }

  /**
   * Gets the localization for a {@link TpmwCard.CardScheme}.
   *
   * @param scheme      The scheme to localize.
   * @return The localized scheme value, not {@code null}.
   */
  public String getSchemeLocalization(TpmwCard.CardScheme scheme) {
    // A null scheme throws NullPointerException from the switch; any constant not listed falls
    // back to the unknown text.
    switch (scheme) {
      case MASTERCARD:
        return context.getString(R.string.card_scheme_mastercard);
      case CIRRUS:
        return context.getString(R.string.card_scheme_cirrus);
      case VISA:
        return context.getString(R.string.card_scheme_visa);
      case V_PAY:
        return context.getString(R.string.card_scheme_vPay);
      case MAESTRO:
        return context.getString(R.string.card_scheme_maestro);
      case AMEX:
        return context.getString(R.string.card_scheme_americanExpress);
      case DISCOVER:
        return context.getString(R.string.card_scheme_discover);
      case UNION_PAY:
        return context.getString(R.string.card_scheme_unionPay);
      default:
        return context.getString(R.string.card_scheme_unknown);
    }
  }

  /**
   * Gets the localization for a {@link TpmwCard.CardState}.
   *
   * @param tpmwCardState The state of a card.
   * @return The localized state value, not {@code null}.
   */
  public String getStateLocalization(TpmwCard.CardState tpmwCardState) {
    // Same rule as for schemes: a null state throws, and any state not listed shows the unknown
    // text.
    switch (tpmwCardState) {
      case ACTIVE:
        return context.getString(R.string.card_state_active);
      case BLOCKED_BY_ISSUER:
        return context.getString(R.string.card_state_blockedByCardIssuer);
      case BLOCKED_BY_CARDHOLDER:
        return context.getString(R.string.card_state_blockedByCardholder);
      case BLOCKING_IN_PROGRESS:
        return context.getString(R.string.card_state_blockingInProgress);
      case UNBLOCKING_IN_PROGRESS:
        return context.getString(R.string.card_state_unblockingInProgress);
      case CLOSED:
        return context.getString(R.string.card_state_closed);
      case EXPIRED:
        return context.getString(R.string.card_state_expired);
      case DELETED:
        return context.getString(R.string.card_state_deleted);
      default:
        return context.getString(R.string.card_state_unknown);
    }
  }
}
