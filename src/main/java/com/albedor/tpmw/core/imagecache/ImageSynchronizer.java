/*
 * Keeps one Synchronizer per image id, created on first request and then kept in a map. Each
 * Synchronizer is given the WorkScheduler, the clock, a DownloadTask and the id's stored
 * SyncState, and an observer registered on it calls notifyAdded for that id. DownloadTask reads
 * the cached entity tag, fetches with it, stores the result and reports a change. An error with
 * code 304 instead marks the sync state as succeeded.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.architecture.background.worker.WorkScheduler;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncAction;
import com.albedor.tpmw.core.common.sync.Synchronizer;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageSynchronizer {

  private final Logger log = LoggerFactory.getLogger(ImageSynchronizer.class);
  private final WorkScheduler worker;
  private final ImageCache imageCache;
  private final ImageFetcher fetcher;
  private final ImageChangeNotifier notifier;
  private final Clock settings;
  /**
   * Only read and written inside the synchronized synchronizerFor; the create factory passes a
   * plain HashMap.
   */
  private final Map<TextValue, Synchronizer> synchronizers;

  ImageSynchronizer(
      WorkScheduler worker,
      ImageCache imageCache,
      ImageFetcher fetcher,
      ImageChangeNotifier notifier,
      Clock settings,
      Map<TextValue, Synchronizer> synchronizers
  ) {
    this.worker = worker;
    this.imageCache = imageCache;
    this.fetcher = fetcher;
    this.notifier = notifier;
    this.settings = settings;
    this.synchronizers = synchronizers;
  }

  public static ImageSynchronizer create(
      WorkScheduler worker,
      ImageCache imageCache,
      ImageFetcher fetcher,
      ImageChangeNotifier notifier,
      Clock settings
  ) {
    return new ImageSynchronizer(
        worker,
        imageCache,
        fetcher,
        notifier,
        settings,
        new HashMap<TextValue, Synchronizer>()
    );
  }

  private void notifyAdded(TextValue id) {
    notifier.notifyAdded(id);
  }

  /**
   * Being synchronized means two concurrent first requests for the same id share a single
   * Synchronizer instead of building two with separate observers.
   */
  synchronized Synchronizer synchronizerFor(TextValue id) {
    if (synchronizers.get(id) == null) {
      Synchronizer synchronizer = Synchronizer.create(
          log,
          worker,
          settings,
          new DownloadTask(id, imageCache, fetcher, notifier),
          imageCache.getSyncStatus(id)
      );

      // The observer is added only when the Synchronizer is first built, so repeated calls for the
      // same id do not register it again.
      synchronizer.addObserver(() -> notifyAdded(id));

      synchronizers.put(id, synchronizer);
    }

    // Ids are matched through TextValue's equals and hashCode.
    return synchronizers.get(id);
  }

  static class DownloadTask implements SyncAction {

    private final Logger log = LoggerFactory.getLogger(DownloadTask.class);
    private final TextValue id;
    private final ImageCache imageCache;
    private final ImageFetcher fetcher;
    private final ImageChangeNotifier notifier;

    DownloadTask(
        TextValue id,
        ImageCache imageCache,
        ImageFetcher fetcher,
        ImageChangeNotifier notifier
    ) {
      this.id = id;
      this.imageCache = imageCache;
      this.fetcher = fetcher;
      this.notifier = notifier;
    }

    @Override
    public void run() throws CoreException {
      log.debug("Downloading image {}.", id);

      // This tag is empty when nothing is cached yet.
      String entityTag = imageCache.getEntityTag(id);
      try {
        ImageFetcher.FetchResult result = fetcher.fetch(id, entityTag);
        log.debug("Updating image {}.", id);
        // The stored tag comes from the fetch result, so the next run sends it back to the
        // fetcher.
        imageCache.store(id, result.getEntityTag(), result.getImage());

        log.debug("Notifying change about image {}.", id);
        // Fires after each successful store, even when the result holds no image.
        notifier.notifyChanged(id);
      } catch (CoreException e) {
        // Only code 304 is caught, and then nothing is stored and no change is reported; any other
        // CoreException propagates out of run.
        if (e.getCode() == 304) {
          imageCache.getSyncStatus(id).onSyncSucceeded();
          log.debug("Resource was not modified, so synchronization is not required.");
        } else {
          throw e;
        }
      }
    }
  }
}
