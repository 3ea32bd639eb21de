package com.albedor.tpmw.core.architecture.background.worker;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.albedor.tpmw.core.common.observer.DefaultExecutor;
import com.albedor.tpmw.core.common.observer.Subject;
import com.albedor.tpmw.core.common.sync.SyncPolicy;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.core.device.SystemClock2;
import com.albedor.tpmw.storage.sync.PreferencesSyncState;

import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.slf4j.LoggerFactory;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A sync request goes through WorkManager to a TpmwWorker, which runs the sync job. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TpmwWorkerTest {

    @Test
    public void theWorkerRunsTheRequestedSyncJob() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // As the app's initializer does, before any synchronizer notifies.
        Subject.setDefaultExecutor(DefaultExecutor.createDefault());
        CountDownLatch jobRan = new CountDownLatch(1);
        PreferencesSyncState syncState = new PreferencesSyncState(
            app.getSharedPreferences("sync", Context.MODE_PRIVATE), SystemClock2.create(), "lastSync", "restart");
        // The scheduler as WorkManagerScheduler.getInstance builds it, on a WorkManager of this test's
        // application (the app's one is made once per process).
        TpmwWorkerFactory workerFactory = new TpmwWorkerFactory();
        Configuration configuration = new Configuration.Builder().setWorkerFactory(workerFactory)
            .setDefaultProcessName(app.getPackageName()).build();
        WorkScheduler scheduler = new WorkManagerScheduler(new WorkManagerImpl(app, configuration,
            new WorkManagerTaskExecutor(configuration.getTaskExecutor()), true), workerFactory);
        Synchronizer synchronizer = Synchronizer.create(LoggerFactory.getLogger("sync"),
            scheduler, SystemClock2.create(), () -> {
                // Like the repositories' sync actions, the job records its success in the sync state.
                syncState.onSyncSucceeded();
                jobRan.countDown();
            }, syncState);

        synchronizer.requestSync(SyncPolicy.forcePolicy());

        // WorkManager starts workers from the main thread, so the main looper is run while waiting.
        long deadline = System.currentTimeMillis() + 20_000;
        while (jobRan.getCount() > 0 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            jobRan.await(50, TimeUnit.MILLISECONDS);
        }
        assertTrue("sync job not run", jobRan.getCount() == 0);
        deadline = System.currentTimeMillis() + 5_000;
        while (synchronizer.getStatus().isSyncInProgress() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse(synchronizer.getStatus().isSyncInProgress());
        assertTrue(synchronizer.getStatus().getLastSuccessTimestamp().isPresent());
    }

    @Test
    public void aRequestTheSystemRunsAgainGetsItsWorkerAgain() {
        Application app = RuntimeEnvironment.getApplication();
        TpmwWorkerFactory workerFactory = new TpmwWorkerFactory();
        OneTimeWorkRequest request = workerFactory.createWorkRequest(
            (context, parameters) -> new TpmwWorker(context, parameters, () -> WorkScheduler.WorkResult.SUCCESS));
        WorkerParameters parameters = new WorkerParameters(request.getId(), request.getWorkSpec().input,
            Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, null, null, null, null, null);

        // The first run is stopped by the system, which then starts the same request again.
        assertNotNull(workerFactory.createWorker(app, TpmwWorker.class.getName(), parameters));
        assertNotNull(workerFactory.createWorker(app, TpmwWorker.class.getName(), parameters));
    }
}
