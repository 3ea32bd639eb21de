package com.albedor.tpmw.card.app.detail;

import android.content.Context;

import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.List;

/**
 * The ViewModel provider provides view models to the card views.
 */
public class CardViewModelMapper {
  private final CardLocalizer localizer;

  /**
   * Package-private; outside this package, instances come from create.
   */
  CardViewModelMapper(CardLocalizer localizer)  {
    this.localizer = localizer;
  }

  /**
   * Creates a card view model mapper.
   *
   * @param context The context to obtain localizations from.
   * @return A new mapper.
   */
  public static CardViewModelMapper create(Context context) {
    return new CardViewModelMapper(new CardLocalizer(context));
  }

  /**
   * Creates a view model of card models.
   *
   * @param tpmwCards The cards to map.
   * @param syncTime     The timestamp of the sync.
   * @return The view model of a list of cards.
   */
  public CardListViewModel createCardList(List<TpmwCard> tpmwCards, Timestamp syncTime) {
    CardListViewModel.Builder builder = CardListViewModel.builder();
    // Set first so build() cannot fail on a missing timestamp; a null syncTime throws here
    // instead.
    builder.setSyncTimestamp(syncTime);
    // Output order follows the input list; an empty list gives a model with no cards.
    for (TpmwCard tpmwCard : tpmwCards) {
      builder.addCard(toViewModel(tpmwCard));
    }
    return builder.build();
  }

  /**
   * Creates a card view model from a TPMW card model.
   *
   * @param tpmwCard The card to map.
   * @return The corresponding mapped card view model.
   */
  public CardViewModel toViewModel(final TpmwCard tpmwCard) {

    // All localizations are computed once, at mapping time, so a card whose state changes needs a
    // new mapping. A null state or scheme throws inside the localizer.
    return CardViewModel.builder()
        .setTpmwCard(tpmwCard)
        .setStateLocalization(localizer.getStateLocalization(tpmwCard.getState()))
        .setCapabilityLocalizations(
            localizer.getCapabilityLocalizations(tpmwCard.getCapabilities()))
        .setSchemeLocalization(localizer.getSchemeLocalization(tpmwCard.getScheme()))
        .build();
  }
}
