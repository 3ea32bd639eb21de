/*
 * Turns a cards response into CardEntity2 records and turns those records into TpmwCard values.
 * mapCards keeps the response order by storing each card's list index as its order key. toCard
 * parses the stored state, type and scheme strings through their mappers, and it sets the optional
 * text fields only when they are present.
 */
package com.albedor.tpmw.card.mapping;

import android.text.TextUtils;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.card.TpmwCard;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.mws.v2.AdditionalInfoParser;
import com.albedor.tpmw.mws.v2.cards.GetCardsRequestV2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps from a {@link com.albedor.tpmw.mws.v2.cards.GetCardsRequestV2.ResponseBody} to
 * {@link TpmwCard}.
 */
final class CardMapper {

  static List<CardEntity2> mapCards(GetCardsRequestV2.ResponseBody cardListResponse)
      throws CoreException {
    // A missing card list yields an empty immutable list, while a present but empty list yields an
    // empty ArrayList.
    if (cardListResponse.cards == null) {
      return Collections.emptyList();
    }

    List<CardEntity2> cards = new ArrayList<>();
    // The loop index becomes the order key, so the first card gets 0 and the third gets 2.
    for (int index = 0; index < cardListResponse.cards.size(); index++) {
      GetCardsRequestV2.ResponseBody.Card card = cardListResponse.cards.get(index);
      cards.add(mapCard(index, card));
    }

    return cards;
  }

  private static CardEntity2 mapCard(int orderKey, GetCardsRequestV2.ResponseBody.Card card)
      throws CoreException {
    CardEntity2 internalCard = new CardEntity2();
    internalCard.setId(card.id);
    internalCard.setExpiry(card.expiry);
    // copyOf forces Guava's lazy transformed view once, so each name is parsed exactly once.
    // Unrecognized names become UNKNOWN.
    internalCard.setCapabilities(ImmutableList.copyOf(
        Collections2.transform(card.cardCapabilities, CardCapabilityMapper::parseCapability)));
    internalCard.setProductName(card.productName);
    internalCard.setScheme(card.scheme);
    internalCard.setName(card.name);
    internalCard.setState(card.state);
    internalCard.setType(card.type);
    internalCard.setPanSuffix(card.panSuffix);
    internalCard.setCardHolderName(card.cardholderName);
    internalCard.setAdditionalInfo(AdditionalInfoParser.parseAdditionalInfo(card.additionalInfo));
    internalCard.setOrderKey(orderKey);

    return internalCard;
  }

  static TpmwCard toCard(CardEntity2 internalCard) {
    TpmwCard.Builder builder = TpmwCard.builder()
        .setId(TextValue.of(internalCard.getId()))
        .setState(CardStateMapper.parseState(internalCard.getState()))
        .setExpiry(internalCard.getExpiry())
        .setType(CardTypeParser.parse(internalCard.getType()))
        .setScheme(CardSchemeMapper.parseScheme(internalCard.getScheme()))
        .setAdditionalInfo(internalCard.getAdditionalInfo())
        .setCapabilities(internalCard.getCapabilities())
        .setOrderKey(internalCard.getOrderKey());

    // Name and product name are skipped only when null. Pan suffix and cardholder name are also
    // skipped when empty, because TextUtils.isEmpty checks for both null and zero length.
    if (internalCard.getName() != null) {
      builder.setName(internalCard.getName());
    }
    if (internalCard.getProductName() != null) {
      builder.setProductName(internalCard.getProductName());
    }

    if (!TextUtils.isEmpty(internalCard.getPanSuffix())) {
      builder.setPanSuffix(internalCard.getPanSuffix());
    }

    if (!TextUtils.isEmpty(internalCard.getCardHolderName())) {
      builder.setCardHolderName(internalCard.getCardHolderName());
    }

    return builder.build();
  }

  static List<TpmwCard> toCards(List<CardEntity2> internalCards) {
    // copyOf converts every record immediately and returns an immutable list.
    return ImmutableList.copyOf(Collections2.transform(internalCards, CardMapper::toCard));
  }
}
