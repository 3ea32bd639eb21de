package com.albedor.tpmw.storage.image;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.imagecache.Resource;

/**
 *
 * In-memory cache, which saves images to the heap for fast access.
 * <b>This class is only instantiated by {@link ImageRepository} and is not meant to be used as a stand-alone class.</b>
 */
class MemoryImageCache {

    /**
     * Keys are the size prefix plus the image id, such as "large_42", so all three sizes of one id
     * can be removed together.
     */
    private LruCache<String, Bitmap> cache;

    private MemoryImageCache(final LruCache<String, Bitmap> cache) {
        this.cache = cache;
    }

    /**
     * @param maxSizeInKb
     *            the maximum size of the cache in kb
     * @return a new instance of {@link MemoryImageCache}.
     */
    public static MemoryImageCache create(final int maxSizeInKb) {
        return new MemoryImageCache(new LruCache<String, Bitmap>(maxSizeInKb) {
            @Override
            protected int sizeOf(final String key, final Bitmap bitmap) {
                // Bitmap bytes in whole kilobytes, truncated. A 512x512 ARGB_8888 bitmap is
                // 1,048,576 bytes, which gives 1024. Anything under 1024 bytes gives 0.
                return bitmap.getByteCount() / 1024;
            }
        });
    }

    /**
     * Must produce the same keys as largeKey, mediumKey and smallKey, so putImage for one size and
     * putImages address the same entries.
     */
    private String keyFor(final String imageId, final Resource.Size size) {
        switch (size) {
            case SMALL:
                return smallKey(imageId);
            case MEDIUM:
                return mediumKey(imageId);
            case LARGE:
                return largeKey(imageId);
            default:
                throw new IllegalStateException(String.format("Invalid image size: %s.", size.toString()));
        }
    }

    private static String largeKey(final String key) {
        return String.format("large_%s", key);
    }

    private static String mediumKey(final String key) {
        return String.format("medium_%s", key);
    }

    private static String smallKey(final String key) {
        return String.format("small_%s", key);
    }

    void clearAll() {
        cache.evictAll();
    }

    void removeImage(final String id) {
        cache.remove(largeKey(id));
        cache.remove(mediumKey(id));
        cache.remove(smallKey(id));
    }

    /**
     * Returns the cached image with the given id and size, or an absent {@link Optional} if no entry for the given size exists.
     *
     * @param id
     *            id of the image to load
     * @param size
     *            {@link Resource.Size} of image
     * @return the cached image wrapped in an {@link Optional} or {@link Optional#absent()} if it is not cached
     */
    Optional<Bitmap> getImage(final String id, final Resource.Size size) {
        // Absent when this size was never cached for the id or is no longer held.
        return Optional.fromNullable(cache.get(keyFor(id, size)));
    }

    void putImage(final String id, final Resource.Size size, final Bitmap image) {
        cache.put(keyFor(id, size), image);
    }

    /**
     * Puts all three sizes under the same keys that keyFor returns for each size.
     */
    void putImages(final String id, final BitmapScaler.ImageSet images) {

        cache.put(largeKey(id), images.getLarge());
        cache.put(mediumKey(id), images.getMedium());
        cache.put(smallKey(id), images.getSmall());
    }
}
