package com.albedor.scd.app.presentation.selfservices.cardlock;

import com.albedor.scd.app.core.base.ErrorView;

/**
 * View interface for locking and unlocking a card.
 */
public interface CardLockView extends ErrorView {

  /**
   * Will be called to inform the View that the ScdCard lock or unlock operation was successful
   */
  void showCardLocked();
}
