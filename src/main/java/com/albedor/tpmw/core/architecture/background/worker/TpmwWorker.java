package com.albedor.tpmw.core.architecture.background.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** Framework specific worker implementation. */
public final class TpmwWorker extends Worker {

  private final WorkScheduler.Work work;

  public TpmwWorker(
      Context context,
      WorkerParameters params,
      WorkScheduler.Work work) {
    super(context, params);
    this.work = work;
  }

  /**
   * Runs the work inside this call. Only SUCCESS maps to Result.success(); FAILURE maps to Result.failure(). A null
   * result throws a NullPointerException.
   */
  @Override
  public ListenableWorker.Result doWork() {
    WorkScheduler.WorkResult result = work.execute();

    return result.equals(WorkScheduler.WorkResult.SUCCESS)
        ? ListenableWorker.Result.success()
        : ListenableWorker.Result.failure();
  }
}
