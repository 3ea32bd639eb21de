/*
 * Keeps one Synchronizer per PDF id, so every caller shares the same sync task and status.
 * getOrCreate builds each synchronizer lazily from the stored sync state, gives it a
 * PdfDownloadTask as its action, and attaches an observer that reports its notifications through
 * PdfEvents.onPdfRequested. The download task sends the stored entity tag to the downloader, saves
 * the result and fires onPdfUpdated. A 304 error instead marks the stored sync state as succeeded.
 */
package com.albedor.tpmw.core.pdf;

import static java.net.HttpURLConnection.HTTP_NOT_MODIFIED;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncAction;
import com.albedor.tpmw.core.common.sync.Synchronizer;
import com.albedor.tpmw.storage.pdf.PdfStorage;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** A centralized place for PDF sync process, which allows to download all PDF's in a single place. */
public class PdfTaskRegistry {

  private final WorkScheduler scheduler;
  private final PdfStorage storage;
  private final PdfDownloader downloader;
  private final PdfEvents events;
  private final Clock clock;

  /**
   * Read and written only inside the synchronized getOrCreate; create supplies a plain HashMap.
   */
  private final Map<TextValue, Synchronizer> tasks;
  private final Logger logger = LoggerFactory.getLogger(PdfTaskRegistry.class);

  PdfTaskRegistry(
      WorkScheduler scheduler,
      PdfStorage storage,
      PdfDownloader downloader,
      PdfEvents events,
      Clock clock,
      Map<TextValue, Synchronizer> tasks) {
    this.scheduler = scheduler;
    this.storage = storage;
    this.downloader = downloader;
    this.events = events;
    this.clock = clock;
    this.tasks = tasks;
  }

  public static PdfTaskRegistry create(
      WorkScheduler scheduler,
      PdfStorage storage,
      PdfDownloader downloader,
      PdfEvents events,
      Clock clock) {
    return new PdfTaskRegistry(scheduler, storage, downloader, events, clock, new HashMap<TextValue, Synchronizer>());
  }

  /** Get an existing task for a PDF or create a new one, if it doesn't exists. */
  synchronized Synchronizer getOrCreate(final TextValue id) {
    // A synchronizer is created only once per id. Later calls return the same instance, so all
    // status queries and sync requests for an id reach one task with one observer.
    if (tasks.get(id) == null) {
      Synchronizer task = Synchronizer.create(
          logger,
          scheduler,
          clock,
          new PdfDownloadTask(id, storage, downloader, events),
          storage.getSyncState(id.getValue()));
      // Each notification from this synchronizer is forwarded as onPdfRequested for this id.
      task.addObserver((Synchronizer.SyncTask) () -> notifyUpdate(id));
      tasks.put(id, task);
    }
    return tasks.get(id);
  }

  private void notifyUpdate(TextValue id) {
    events.onPdfRequested(id);
  }

  /** Task to download PDF with given id. */
  static class PdfDownloadTask implements SyncAction {

    private final Logger logger = LoggerFactory.getLogger(PdfDownloadTask.class);

    private final TextValue id;
    private final PdfStorage storage;
    private final PdfDownloader downloader;
    private final PdfEvents events;

    PdfDownloadTask(
        TextValue id,
        PdfStorage storage,
        PdfDownloader downloader,
        PdfEvents events) {
      this.id = id;
      this.storage = storage;
      this.downloader = downloader;
      this.events = events;
    }

    @Override
    public void run() throws CoreException {
      logger.debug("Downloading pdf {}.", id);
      // A missing stored tag is sent to the downloader as the empty string.
      String entityTag = storage.getEntityTag(id.getValue()).or("");
      try {
        PdfDownloader.DownloadResult result = downloader.download(id, entityTag);
        logger.debug("Updating pdf {}.", id);
        // The result's optional content and entity tag go to storage as returned; onPdfUpdated
        // fires only after this update completes.
        storage.update(id.getValue(), result.getPdf(), result.getEntityTag());
        logger.debug("Notifying change about pdf {}.", id);
        events.onPdfUpdated(id);
      } catch (CoreException e) {
        // Code 304 means the stored PDF is current, so only the stored sync state is marked
        // succeeded and no update event fires. Any other error is rethrown to the caller of run.
        if (e.getCode() == HTTP_NOT_MODIFIED) {
          storage.getSyncState(id.getValue()).onSyncSucceeded();
          logger.debug("Resource was not modified, so synchronization is not required.");
        } else {
          throw e;
        }
      }
    }
  }
}
