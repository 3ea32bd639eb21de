package com.albedor.tpmw.storage.image;

import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.sync.SyncState;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;
import com.albedor.tpmw.core.reset.Clearable;

/**
 * Image storage keyed by id. Each image is kept at three sizes and carries an entity tag and sync
 * state; clear() comes from Clearable.
 */
public interface ImageStore extends Clearable {

    /**
     * Get the image identified by the image `id` with the specified `imageSize`.
     *
     * @param id
     *        id of the image
     * @param size
     *         {@link Resource.Size} that defines the dimmension of the image
     * @return all the requested image data as an {@link Optional} or {@link Optional#absent()} if the requested image may not be loaded
     * @throws CoreException
     *         if an exception occurred, while loading the image from blob store
     */
    Optional<Bitmap> getImage(String id, Resource.Size size) throws CoreException;

    /**
     * Updates the image with the given {@code id} to the new version.
     *
     * @param id
     *            the id of the image to update
     * @param entityTag
     *            entity tag that represents the new image version
     * @param imageData
     *            image data as byte array
     * @throws CoreException if an exception occurred, storing the image
     */
    void updateImage(String id, String entityTag, Optional<byte[]> imageData) throws CoreException;

    /**
     * Gets the state of an image identified by a certain id.
     * @param id
     *            the id of the image to get the state
     * @return the store
     */
    SyncState getEntityTagStore(String id);

    /**
     * Gets the entity tag from a certain image.
     *
     * @param id
     *            the id of the image to get the entity tag
     * @return the entity tag as an {@link Optional}.
     */
    Optional<String> getEntityTag(String id);

    /**
     * Removes an image from {@link BlobImageStore} and {@link MemoryImageCache}.
     *
     * @param id
     *         the id of the image to remove
     */
    void remove(String id) throws CoreException;
}
