package com.albedor.tpmw.core.architecture.background.worker;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.e_2;
import androidx.work.n;
import androidx.work.v;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Custom implementation of a {@link v} that allows
 * us to directly pass lambdas for creating Workers.
 */
class TpmwWorkerFactory extends v {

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

  private n buildWorkRequest(String workerId, long delayMs) {
    e_2 input = new e_2.a()
        .e("ID_KEY", workerId)
        .a();

    return new n.a(TpmwWorker.class)
        .f(input)
        .e(delayMs, TimeUnit.MILLISECONDS)
        .b();
  }

  private n buildImmediateRequest(String workerId) {
    long noDelay = 0;
    return buildWorkRequest(workerId, noDelay);
  }

  @Override
  public ListenableWorker a(Context context, String s, WorkerParameters workerParameters) {
    e_2 input = workerParameters.c();
    // "ID_KEY" must match the key written in buildWorkRequest.
    String id = input.i("ID_KEY");

    // remove makes each creator single use. A repeated or unknown id finds no creator and returns
    // null.
    WorkerCreator creator = pendingCallbacks.remove(id);

    return
        creator != null
            ? creator.create(context, workerParameters)
            : null;
  }

  /**
   * Stores the creator first, so it is in the map before the request exists.
   */
  n createWorkRequest(WorkerCreator creator) {
    String id = storeCallback(creator);

    // The work is scheduled immediately.
    return buildImmediateRequest(id);
  }

  interface WorkerCreator {
    TpmwWorker create(Context context, WorkerParameters workerParameters);
  }
}
