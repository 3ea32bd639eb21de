/*
 * Registration side of image events, where listeners receive the id of an image that was added or
 * whose content changed.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.observer.ObserverRegistry;

public interface ImageChangeObservable extends ObserverRegistry<ImageChangeObservable.Listener> {

  interface Listener {
    void onAdded(TextValue id);

    void onChanged(TextValue id);
  }
}
