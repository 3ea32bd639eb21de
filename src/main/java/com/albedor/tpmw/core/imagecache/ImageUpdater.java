/*
 * Contract for asking that one image be synchronized under a given policy.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.sync.SyncPolicy;

public interface ImageUpdater {

  void update(TextValue id, SyncPolicy policy);

}
