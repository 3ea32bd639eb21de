/*
 * Contract for downloading an image given its cached entity tag, plus the FetchResult factories.
 */
package com.albedor.tpmw.core.imagecache;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;

public interface ImageFetcher {

  FetchResult fetch(TextValue resourceId, String entityTag) throws CoreException;

  abstract class FetchResult {
    public static FetchResult of(byte[] image, String entityTag) {
      // A null byte array becomes an absent image, while a null tag throws NullPointerException in
      // FetchResultImpl.
      return new FetchResultImpl(Optional.fromNullable(image), entityTag);
    }

    public static FetchResult empty() {
      // Empty means no image and an empty tag.
      return new FetchResultImpl(Optional.<byte[]>absent(), "");
    }

    public abstract String getEntityTag();

    public abstract Optional<byte[]> getImage();
  }

}
