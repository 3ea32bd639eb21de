/*
 * Contract for locking and unlocking a card by id, with failures raised as CoreException.
 */
package com.albedor.scd.app.services.selfservices.cardlock;

import com.albedor.tpmw.core.errors.CoreException;

public interface CardLockService {

  void unblockCard(String cardId) throws CoreException;

  void blockCard(String cardId) throws CoreException;

}
