/*
 * Adapts the card ImageCache to Clearable, so that clear() empties that cache and passes on any
 * CoreException.
 */
package com.albedor.tpmw.card.image;

import com.albedor.tpmw.core.reset.Clearable;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.ImageCache;

public class CardCacheClearer implements Clearable {

  private final ImageCache cardCache;

  public CardCacheClearer(ImageCache cardCache) {
    this.cardCache = cardCache;
  }

  @Override
  public void clear() throws CoreException{
    cardCache.clear();
  }
}
