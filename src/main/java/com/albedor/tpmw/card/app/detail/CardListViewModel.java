package com.albedor.tpmw.card.app.detail;

import com.google.common.collect.ImmutableList;
import com.albedor.tpmw.core.common.Timestamp;

/** Card list view model. */
public abstract class CardListViewModel {
  /**
   * Returns a new builder.
   *
   * @return A new builder, never {@code null}.
   */
  public static Builder builder() {
    return new CardListViewModelValue.Builder();
  }

  /**
   * Never null; the list is empty when no card was added.
   */
  public abstract ImmutableList<CardViewModel> getCards();

  public abstract Timestamp getSyncTimestamp();

  /** Builds card list view models. */
  public abstract static class Builder {
    /**
     * Adds a card view model.
     *
     * @param card The card to add.
     * @return This builder for method chaining.
     */
    public Builder addCard(CardViewModel card) {
      // Cards keep insertion order and duplicates are kept. A null card fails here, because
      // Guava's ImmutableList.Builder rejects nulls.
      getCardsBuilder().add(card);
      return this;
    }

    /**
     * Sets the sync timestamp.
     *
     * @param syncTimestamp The sync timestamp.
     * @return This builder for method chaining.
     */
    public abstract Builder setSyncTimestamp(Timestamp syncTimestamp);

    /**
     * Builds a new {@link CardListViewModel CardListViewModel}.
     *
     * @return A new card list view model.
     */
    public abstract CardListViewModel build();

    /**
     * Package-private, so only the value builder supplies it; it is created on first use.
     */
    abstract ImmutableList.Builder<CardViewModel> getCardsBuilder();
  }
}
