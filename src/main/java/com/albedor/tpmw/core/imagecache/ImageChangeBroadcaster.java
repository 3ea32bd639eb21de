/*
 * Observer subject that sends image add and change events to its registered listeners. The same
 * object serves as both the notifying side and the registration side.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.common.observer.Subject;

public class ImageChangeBroadcaster
    extends Subject<ImageChangeObservable.Listener>
    implements ImageChangeObservable, ImageChangeNotifier {
  @Override
  public void notifyAdded(TextValue id) {
    notifyObservers((l) -> l.onAdded(id));
  }

  @Override
  public void notifyChanged(TextValue id) {
    notifyObservers((l) -> l.onChanged(id));
  }
}
