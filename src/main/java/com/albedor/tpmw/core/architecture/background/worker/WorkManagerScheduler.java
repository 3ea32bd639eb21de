package com.albedor.tpmw.core.architecture.background.worker;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.UUID;

/** WorkManager dependent implementation of {@link WorkScheduler}. */
public final class WorkManagerScheduler implements WorkScheduler {

  private static WorkScheduler instance;
  private final WorkManager workManager;
  private final TpmwWorkerFactory workerFactory;

  WorkManagerScheduler(WorkManager workManager, TpmwWorkerFactory workerFactory) {
    this.workManager = workManager;
    this.workerFactory = workerFactory;
  }

  /**
   * Builds the single instance lazily. Being synchronized, concurrent first calls run WorkManager.initialize only
   * once. Later calls ignore their context.
   */
  public static synchronized WorkScheduler getInstance(Context context) {
    if (instance == null) {
      TpmwWorkerFactory workerFactory = new TpmwWorkerFactory();
      // The app runs in the process named after its package, so that process schedules the work.
      Configuration workerConfig = new Configuration.Builder()
          .setWorkerFactory(workerFactory)
          .setDefaultProcessName(context.getPackageName())
          .build();
      WorkManager.initialize(context, workerConfig);

      WorkManager workManager = WorkManager.getInstance(context);

      instance = new WorkManagerScheduler(workManager, workerFactory);
    }

    return instance;
  }

  @Override
  public UUID enqueue(Work work) {
    // The lambda captures the work, and the factory keeps it for each worker created for this
    // request.
    TpmwWorkerFactory.WorkerCreator creator =
        (context, parameters) -> new TpmwWorker(context, parameters, work);

    WorkRequest request = workerFactory.createWorkRequest(creator);

    workManager.enqueue(request);

    return request.getId();
  }
}
