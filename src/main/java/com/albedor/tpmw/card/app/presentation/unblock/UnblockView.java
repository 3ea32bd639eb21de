package com.albedor.tpmw.card.app.presentation.unblock;

import com.albedor.tpmw.core.errors.CoreException;

/** This interface is implemented by views that show un-block result. */
public interface UnblockView {

  /** Invoked when the un-blocking process starts. */
  void onUnblockingStarted();

  /** Invoked when the un-block was successful. */
  void onUnblockSucceeded();

  /**
   * Invoked when a un-block request failed.
   *
   * @param e The reason for why the request failed.
   */
  void onUnblockFailed(CoreException e);
}
