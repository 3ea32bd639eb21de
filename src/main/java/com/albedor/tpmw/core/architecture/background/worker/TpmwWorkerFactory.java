package com.albedor.tpmw.core.architecture.background.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Custom implementation of a {@link WorkerFactory} that allows
 * us to directly pass lambdas for creating Workers.
 */
class TpmwWorkerFactory extends WorkerFactory {

  // The work creation callbacks are saved and recalled by an id we pass to the worker.
  private final Map<String, WorkerCreator> pendingCallbacks = Collections.synchronizedMap(
      new HashMap<>());

  /**
   * A random UUID key keeps concurrent enqueues from sharing a slot. The map is synchronized
   * because enqueue and worker creation may happen on different threads.
   */
  private String storeCallback(WorkerCreator creator) {
    String id = UUID.randomUUID().toString();
    pendingCallbacks.put(id, creator);
    return id;
  }

  private OneTimeWorkRequest buildWorkRequest(String workerId, long delayMs) {
    Data input = new Data.Builder()
        .putString("ID_KEY", workerId)
        .build();

    return new OneTimeWorkRequest.Builder(TpmwWorker.class)
        .setInputData(input)
        .setInitialDelay(delayMs, TimeUnit.MILLISECONDS)
        .build();
  }

  private OneTimeWorkRequest buildImmediateRequest(String workerId) {
    long noDelay = 0;
    return buildWorkRequest(workerId, noDelay);
  }

  @Override
  public ListenableWorker createWorker(Context context, String s, WorkerParameters workerParameters) {
    Data input = workerParameters.getInputData();
    // "ID_KEY" must match the key written in buildWorkRequest.
    String id = input.getString("ID_KEY");

    // The creator is kept, so a request the system stops and runs again gets its worker again. An
    // unknown id finds no creator and returns null.
    WorkerCreator creator = pendingCallbacks.get(id);

    return
        creator != null
            ? creator.create(context, workerParameters)
            : null;
  }

  /**
   * Stores the creator first, so it is in the map before the request exists.
   */
  OneTimeWorkRequest createWorkRequest(WorkerCreator creator) {
    String id = storeCallback(creator);

    // The work is scheduled immediately.
    return buildImmediateRequest(id);
  }

  interface WorkerCreator {
    TpmwWorker create(Context context, WorkerParameters workerParameters);
  }
}
