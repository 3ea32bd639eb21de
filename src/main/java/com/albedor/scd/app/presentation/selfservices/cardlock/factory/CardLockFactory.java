package com.albedor.scd.app.presentation.selfservices.cardlock.factory;

import com.albedor.scd.app.config.ServiceLocator;
import com.albedor.scd.app.presentation.selfservices.cardlock.presenter.CardLockPresenter;
import com.albedor.scd.app.services.apprating.RatingManager;
import com.albedor.scd.app.services.selfservices.cardlock.CardLockService;

/**
 * Factory class that creates instances of the {@link CardLockPresenter}.
 */
public final class CardLockFactory {

  /**
   * Provides a static interface to create a new {@link CardLockPresenter} instance.
   */
  public static final Companion INSTANCE = new Companion();

  /**
   * This class is meant to be a static class. It provides a method to create a new instance of
   * {@link CardLockPresenter}.
   */
  public static final class Companion {

    /**
     * Private so that INSTANCE is the only Companion; callers go through
     * CardLockFactory.INSTANCE.createPresenter().
     */
    private Companion() {

    }

    /**
     * Creates a new {@link CardLockPresenter} instance.
     *
     * @return a new {@link CardLockPresenter} instance.
     */
    public CardLockPresenter createPresenter() {
      // Both dependencies come from the ServiceLocator on every call, and each call returns a new
      // presenter that does not share state with earlier ones.
      final CardLockService submitter = ServiceLocator.getCardLock();

      final RatingManager ratingPrompt = ServiceLocator.getRatingPrompt();

      return new CardLockPresenter(submitter, ratingPrompt);
    }
  }
}
