/*
 * ResourceLoader for bitmaps that reads only from the ImageCache and returns absent when no image
 * of the requested size is stored.
 */
package com.albedor.tpmw.core.imagecache;

import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

public class BitmapLoader implements ResourceLoader<Bitmap> {

  private final ImageCache cache;
  private final ImageSynchronizer synchronizer;

  public BitmapLoader(ImageCache cache, ImageSynchronizer synchronizer) {
    this.cache = cache;
    this.synchronizer = synchronizer;
  }

  @Override
  public Optional<Resource<Bitmap>> load(TextValue id, Resource.Size size) throws CoreException {
    // No download is started here, so a miss stays absent until the cache is filled some other
    // way.
    return cache.load(id, size);
  }
}
