/*
 * Holds an immutable list of card view models plus a sync timestamp. Instances come only from the
 * nested Builder that CardListViewModel.builder() returns. Cards are collected one at a time in a
 * list builder that is created on first use, and build() freezes them into an ImmutableList. The
 * timestamp must be set before build(), which throws IllegalStateException when it is missing.
 */
package com.albedor.tpmw.card.app.detail;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.common.Timestamp;

import java.util.Objects;

/**
 * Immutable implementation of {@link CardListViewModel}. Null values are
 * not supported.
 */

final class CardListViewModelValue extends CardListViewModel {

  private final ImmutableList<CardViewModel> cards;
  private final Timestamp syncTimestamp;

  @Override
  public ImmutableList<CardViewModel> getCards() {
    return cards;
  }

  @Override
  public Timestamp getSyncTimestamp() {
    return syncTimestamp;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CardListViewModel) {
      CardListViewModel that = (CardListViewModel) o;
      // Compares through the getters, so any CardListViewModel with an equal card list (same
      // elements in the same order) and an equal timestamp is equal.
      return this.cards.equals(that.getCards())
          && this.syncTimestamp.equals(that.getSyncTimestamp());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is mixed in as h = (h * 1000003) ^ field.hashCode(), and overflow wraps. An empty
    // card list hashes to 1, so the first step gives 1000003 ^ 1 = 1000002.
    h *= 1000003;
    h ^= this.cards.hashCode();
    h *= 1000003;
    h ^= this.syncTimestamp.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "TpmwCardListViewModel{"
        + "cards=" + cards + ", "
        + "syncTimestamp=" + syncTimestamp
        + "}";
  }

  private CardListViewModelValue(
      ImmutableList<CardViewModel> cards,
      Timestamp syncTimestamp) {
    this.cards = cards;
    this.syncTimestamp = syncTimestamp;
  }

  static final class Builder extends CardListViewModel.Builder {
    private ImmutableList<CardViewModel> cards;
    private Timestamp syncTimestamp;
    private ImmutableList.Builder<CardViewModel> cardsBuilder;

    @Override
    ImmutableList.Builder<CardViewModel> getCardsBuilder() {
      // Created on first use so addCard always has a builder to append to. Guava's list builder
      // rejects null elements.
      if (cardsBuilder == null) {
        cardsBuilder = ImmutableList.builder();
      }
      return cardsBuilder;
    }

    @Override
    public Builder setSyncTimestamp(Timestamp syncTimestamp) {
      Objects.requireNonNull(syncTimestamp, "Null syncTimestamp");
      this.syncTimestamp = syncTimestamp;
      return this;
    }

    @Override
    public CardListViewModel build() {
      // With no addCard call, both fields are null and the list falls back to empty. A second
      // build() rebuilds from the same list builder, so cards added earlier are still included.
      if (cardsBuilder != null) {
        cards = cardsBuilder.build();
      } else if (cards == null) {
        cards = ImmutableList.of();
      }
      String missing = "";
      if (this.syncTimestamp == null) {
        missing += " syncTimestamp";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new CardListViewModelValue(
          this.cards,
          this.syncTimestamp);
    }
  }

}
