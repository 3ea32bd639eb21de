package com.albedor.tpmw.storage.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.encryption.StreamCipher;
import com.albedor.tpmw.core.encryption.StringEncryptor;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.device.Clock;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides an central access to different image resources like images cached in the memory or persisted image files.
 * <p>
 * Offers a method to update images. Provides additional methods to load the image entity tag (that identifies the image version) and the
 * synchronization state for checking an image for updates.
 * <p>
 *
 * @see BlobImageStore
 * @see MemoryImageCache
 */
public class ImageRepository implements ImageStore {

    /**
     * Facade over two tiers: the memory cache is checked first, then the encrypted blob store.
     */
    private final Logger logger = LoggerFactory.getLogger(ImageRepository.class);

    private final BitmapScaler scaler;
    private final BlobImageStore blobStore;
    private final MemoryImageCache memoryCache;

    ImageRepository(final BitmapScaler scaler, final BlobImageStore blobStore, final MemoryImageCache memoryCache) {
        this.scaler = scaler;
        this.blobStore = blobStore;
        this.memoryCache = memoryCache;
    }

    /**
     * cacheSizeInKb goes only to the memory cache. Blob storage and preferences are both opened by
     * uuid.
     */
    public static ImageStore create(final Context context, final Clock config, final UUID uuid, final int cacheSizeInKb, final StreamCipher streamCipher,
            final StringEncryptor encryptor) {
        return new ImageRepository(new BitmapScaler(), BlobImageStore.create(context, config, uuid, streamCipher, encryptor),
                MemoryImageCache.create(cacheSizeInKb));
    }

    private void cacheInMemory(final String imageId, final Optional<BitmapScaler.ImageSet> images) {
        if (images.isPresent()) {
            memoryCache.putImages(imageId, images.get());
        }
    }

    /**
     * The data is decoded once into three sizes. All three are persisted and then cached in
     * memory. Undecodable data reaches blobStore as absent.
     */
    private void storeImage(final String imageId, final byte[] imageData, final String entityTag) throws CoreException {
        final Optional<BitmapScaler.ImageSet> images = scaler.decodeImages(imageData);
        blobStore.storeImage(imageId, entityTag, images);
        cacheInMemory(imageId, images);
    }

    /**
     * @param id
     *         id of the image
     * @param size
     *         {@link Resource.Size} that defines the dimmension of the image
     * @return the requested image data if available
     * @throws CoreException
     *         if an exception occurred, while loading the image from blob store
     */
    @Override
    public synchronized Optional<Bitmap> getImage(final String id, final Resource.Size size) throws CoreException {
        logger.debug("Start getting image {}.", id);
        // Each size is cached separately, so a cached LARGE does not satisfy a SMALL request.
        final Optional<Bitmap> image = memoryCache.getImage(id, size);
        if (image.isPresent()) {
            logger.debug("Image {} is available in cache.", id);
            return image;
        } else {
            logger.debug("Image {} is not available in cache, so load it from the storage.", id);
            final Optional<Bitmap> storedImage = blobStore.loadImage(id, size);
            if (storedImage.isPresent()) {
                // On a miss, only the requested size is loaded from disk and put in memory, not
                // the whole set.
                memoryCache.putImage(id, size, storedImage.get());
                return storedImage;
            }
            return Optional.absent();
        }
    }

    @Override
    public synchronized void clear() throws CoreException {
        memoryCache.clearAll();
        blobStore.clearAll();
    }

    /**
     * Updates the image with the given {@code id} to the new version.
     *
     * @param id
     *         the id of the image to update
     * @param entityTag
     *         entity tag that represents the new image version
     * @param imageData
     *         image data as byte array
     * @throws CoreException
     *         if an exception occurred, storing the image
     */
    @Override
    public synchronized void updateImage(final String id, final String entityTag, final Optional<byte[]> imageData) throws CoreException {
        logger.debug("Start updating image {}.", id);
        if (imageData.isPresent()) {
            storeImage(id, imageData.get(), entityTag);
        } else {
            // Absent image data is treated as a deletion of every size and of the entity tag.
            logger.warn("Delete image {}, because it's not present.", id);
            memoryCache.removeImage(id);
            blobStore.deleteImage(id);
        }
    }

    @Override
    public SyncState getEntityTagStore(final String id) {
        return blobStore.getEntityTagStore(id);
    }

    @Override
    public Optional<String> getEntityTag(final String id) {
        // A storage failure is logged and reported as "no entity tag", so callers cannot tell it
        // apart from an image never stored.
        try {
            return blobStore.getEntityTag(id);
        } catch (final CoreException e) {
            logger.error("Cannot load entityTag from image {}.", id, e);
            return Optional.absent();
        }
    }

    /**
     * Removes an image from {@link BlobImageStore} and {@link MemoryImageCache}.
     *
     * @param id
     *         the id of the image to remove
     */
    @Override
    public void remove(final String id) throws CoreException {
        memoryCache.removeImage(id);
        blobStore.deleteImage(id);
    }

}
