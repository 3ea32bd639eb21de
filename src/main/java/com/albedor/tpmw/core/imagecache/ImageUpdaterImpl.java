/*
 * Forwards update requests to the per-id Synchronizer held by ImageSynchronizer, which is created
 * on first use.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;

public class ImageUpdaterImpl implements ImageUpdater {

  private final ImageSynchronizer synchronizer;

  public ImageUpdaterImpl(ImageSynchronizer synchronizer) {
    this.synchronizer = synchronizer;
  }

  @Override
  public synchronized void update(TextValue id, SyncPolicy policy) {
    // What the policy triggers, and when, is left to the Synchronizer's requestSync.
    synchronizer.synchronizerFor(id).requestSync(policy);
  }
}
