package com.albedor.tpmw.core.architecture.background.worker;

import java.util.UUID;

/** Generic interface for scheduling work in the background. Framework independent. */
public interface WorkScheduler {

  interface Work {
    WorkResult execute();
  }

  enum WorkResult {
    SUCCESS,
    FAILURE
  }

  /**
   * Returns the identifier of the request created for the given work.
   */
  UUID enqueue(Work work);
}
