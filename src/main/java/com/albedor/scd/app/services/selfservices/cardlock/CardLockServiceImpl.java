/*
 * Implements card lock and unlock by passing each card id straight to the injected CardBlocker or
 * CardUnblocker and letting their CoreException propagate. It keeps no state beyond these two
 * collaborators.
 */
package com.albedor.scd.app.services.selfservices.cardlock;

import com.albedor.tpmw.card.blocking.CardBlocker;
import com.albedor.tpmw.card.unblocking.CardUnblocker;
import com.albedor.tpmw.core.errors.CoreException;

public final class CardLockServiceImpl implements CardLockService {

  private final CardBlocker cardBlocker;
  private final CardUnblocker cardUnblocker;

  public CardLockServiceImpl(CardBlocker tpmwCardBlocker, CardUnblocker tpmwCardUnblocker) {
    this.cardBlocker = tpmwCardBlocker;
    this.cardUnblocker = tpmwCardUnblocker;
  }

  @Override
  public void unblockCard(String cardId) throws CoreException {
    this.cardUnblocker.unblock(cardId);
  }

  @Override
  public void blockCard(String cardId) throws CoreException {
    this.cardBlocker.block(cardId);
  }
}
