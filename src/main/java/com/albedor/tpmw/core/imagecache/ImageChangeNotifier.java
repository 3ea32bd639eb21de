/*
 * Sending side of image events, reporting that an id was added or changed.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;

public interface ImageChangeNotifier {

  void notifyAdded(TextValue id);

  void notifyChanged(TextValue id);
}
