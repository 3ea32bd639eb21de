package com.albedor.tpmw.core.architecture.background.worker;

import android.content.Context;

import androidx.work.b_2;
import androidx.work.t;
import androidx.work.u;

import java.util.UUID;

/** WorkManager dependent implementation of {@link WorkScheduler}. */
public final class WorkManagerScheduler implements WorkScheduler {

  private static WorkScheduler instance;
  private final t workManager;
  private final TpmwWorkerFactory workerFactory;

  WorkManagerScheduler(t workManager, TpmwWorkerFactory workerFactory) {
    this.workManager = workManager;
    this.workerFactory = workerFactory;
  }

  /**
   * Builds the single instance lazily. Being synchronized, concurrent first calls run t.d only
   * once. Later calls ignore their context.
   */
  public static synchronized WorkScheduler getInstance(Context context) {
    if (instance == null) {
      TpmwWorkerFactory workerFactory = new TpmwWorkerFactory();
      b_2 workerConfig = new b_2.a()
          .b(workerFactory)
          .a();
      t.d(context, workerConfig);

      t workManager = t.c(context);

      instance = new WorkManagerScheduler(workManager, workerFactory);
    }

    return instance;
  }

  @Override
  public UUID enqueue(Work work) {
    // The lambda captures the work, and the factory keeps it until a worker is created for this
    // request.
    TpmwWorkerFactory.WorkerCreator creator =
        (context, parameters) -> new TpmwWorker(context, parameters, work);

    u request = workerFactory.createWorkRequest(creator);

    workManager.a(request);

    return request.a();
  }
}
