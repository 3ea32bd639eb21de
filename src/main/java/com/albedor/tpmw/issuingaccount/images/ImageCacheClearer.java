package com.albedor.tpmw.issuingaccount.images;

import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.ImageCache;

/**
 * {@link ImageCacheClearer} is an adapter for clearing {@link ImageCache} into {@link Clearable}.
 */
public class ImageCacheClearer implements Clearable {
  /**
   * No null check is made here, so clear() is the first place a missing cache shows up.
   */
  private final ImageCache cache;

  public ImageCacheClearer(ImageCache cache) {
    this.cache = cache;

  }

  @Override
  public void clear() throws CoreException {
    // A CoreException thrown by the cache passes straight to the caller of clear().
    cache.clear();
  }
}
