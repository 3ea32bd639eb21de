/*
 * Wraps an ImageStore and keys every operation by the TextValue's string value. create builds the
 * store through ImageRepository from the given context, clock, persistence id, version and
 * ciphers. load turns a stored bitmap into a Resource. getEntityTag, getSyncStatus and store give
 * the synchronizer the tag and sync state it uses around each download.
 */
package com.albedor.tpmw.core.imagecache;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.encryption.StreamCipher;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.storage.image.ImageRepository;
import com.albedor.tpmw.storage.image.ImageStore;

import java.util.UUID;

public class ImageCache {

  private ImageStore storage;

  ImageCache(ImageStore storage) {
    this.storage = storage;
  }

  public static ImageCache create(
      Context context,
      Clock clock,
      UUID persistenceId,
      int version,
      StreamCipher streamCipher,
      StringEncryptor stringEncryptor
  ) {
    ImageStore store = ImageRepository.create(
        context,
        clock,
        persistenceId,
        version,
        streamCipher,
        stringEncryptor
    );

    return new ImageCache(store);
  }

  public void clear() throws CoreException {
    storage.clear();
  }

  Optional<Resource<Bitmap>> load(TextValue id, Resource.Size size) throws CoreException {
    Optional<Bitmap> data = storage.getImage(id.getValue(), size);

    // A miss at the requested size yields absent rather than an exception.
    return data.isPresent()
        ? Optional.of(Resource.of(id, data.get()))
        : Optional.<Resource<Bitmap>>absent();
  }

  String getEntityTag(TextValue id) {
    // When no tag is stored this returns the empty string, which DownloadTask passes to the
    // fetcher unchanged.
    return storage.getEntityTag(id.getValue()).or("");
  }

  public void remove(TextValue id) throws CoreException {
    storage.remove(id.getValue());
  }

  SyncState getSyncStatus(TextValue id) {
    // DownloadTask marks this state as succeeded when the fetch reports that the image was not
    // modified.
    return storage.getEntityTagStore(id.getValue());
  }

  void store(TextValue id, String entityTag, Optional<byte[]> image) throws CoreException {
    storage.updateImage(id.getValue(), entityTag, image);
  }
}
