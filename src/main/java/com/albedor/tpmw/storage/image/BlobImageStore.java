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
import com.albedor.tpmw.storage.EncryptedPreferences;
import com.albedor.tpmw.storage.blob.BlobStorage;
import com.albedor.tpmw.storage.blob.FileBlobStorage;
import com.albedor.tpmw.storage.sync.StorageSyncState;

import java.util.UUID;

import org.slf4j.LoggerFactory;

/**
 * Creates, stores and loads images from a disk cache.
 * <b>This class is only instantiated by {@link ImageRepository} and is not meant to be used as a stand-alone class.</b>
 */
class BlobImageStore {

    /**
     * codec holds the encoded bytes. blobStore only maps "blobId_<size>_<id>" to the key that
     * codec.store returned.
     */
    private final BlobStorage codec;
    private final BitmapEncoder encoder;
    private final EncryptedPreferences blobStore;
    private final Clock config;
    private final BitmapDecoder decoder;

    BlobImageStore(final EncryptedPreferences blobStore, final Clock config, final BlobStorage codec, final BitmapEncoder encoder, final BitmapDecoder decoder) {
        this.blobStore = blobStore;
        this.config = config;
        this.codec = codec;
        this.encoder = encoder;
        this.decoder = decoder;
    }

    /**
     * For example, id "42" with LARGE gives "blobId_large_42".
     */
    static String createBlobId(final String id, final Resource.Size size) {
        return String.format("blobId_%s_%s", sizeName(size), id);
    }

    /**
     * Creates a FileBlobStorage.
     *
     * @param context
     *            {@link Context} used for file storage.
     * @param config
     *            {@link Clock} to interact with device clock.
     * @param uuid
     *            {@link UUID} used in EncryptedPreferences.
     * @param streamCipher
     *            cryptoBox to encrypt stored files.
     * @param encryptor
     *            used for encrypted preferences.
     * @return {@link BlobImageStore} that can perform actions on files and for storage.
     */
    static BlobImageStore create(final Context context, final Clock config, final UUID uuid, final StreamCipher streamCipher, final StringEncryptor encryptor) {
        final EncryptedPreferences prefs = EncryptedPreferences.openByUuid(context, uuid, encryptor);
        final BlobStorage storage = FileBlobStorage.create(context, uuid, streamCipher);
        return new BlobImageStore(prefs, config, storage, new BitmapEncoder(), new BitmapDecoder());
    }

    private void deleteIfNotEmpty(final String key) {
        if (!org.apache.commons.lang3.StringUtils.isEmpty(key)) {
            codec.delete(key);
        }
    }

    /**
     * A missing mapping reads as "" here instead of null. Files must be deleted before their
     * mappings are removed in deleteImage, because the mappings are the only record of the file
     * keys.
     */
    private void deleteAllSizes(final String id) throws CoreException {
        deleteIfNotEmpty(blobStore.getString(createBlobId(id, Resource.Size.LARGE), ""));
        deleteIfNotEmpty(blobStore.getString(createBlobId(id, Resource.Size.MEDIUM), ""));
        deleteIfNotEmpty(blobStore.getString(createBlobId(id, Resource.Size.SMALL), ""));
    }

    static String entityTagKey(final String id) {
        return String.format("entityTag_%s", id);
    }

    static String updateRequiredKey(final String id) {
        return String.format("isUpdateRequired_%s", id);
    }

    /**
     * The mapping is only put on the caller's editor. Nothing is persisted until the caller
     * commits it.
     */
    private void storeBitmap(final Bitmap image, final String id, final EncryptedPreferences.EncryptedEditor editor, final Resource.Size size) throws CoreException {

        final Optional<byte[]> bytes = encoder.encode(Optional.of(image));
        if (bytes.isPresent()) {
            final String oldKey = blobStore.getString(createBlobId(id, size), "");
            final String key = codec.store(bytes.get());
            editor.putString(createBlobId(id, size), key);
            if (!oldKey.equals(key)) {
                deleteIfNotEmpty(oldKey);
            }
        }
    }

    private static String sizeName(final Resource.Size size) {
        // A null size fails with a NullPointerException at the switch. The default branch is
        // reached only by a size constant not listed here.
        switch (size) {
            case SMALL:
                return "small";
            case MEDIUM:
                return "medium";
            case LARGE:
                return "large";
            default:
                throw new IllegalStateException(String.format("Invalid Image Size: %s", size));
        }
    }

    static String timestampKey(final String id) {
        return String.format("timestamp_%s", id);
    }

    /**
     * Removes an entire image from the image store, deleting all saved sizes of it at once.
     *
     * @param id
     *         id of the image to be deleted
     * @throws CoreException
     *         if an exception occurred regarding the removal of the files
     */
    void deleteImage(final String id) throws CoreException {

        deleteAllSizes(id);

        // Removes the three blob mappings and the entity tag in one commit.
        blobStore.edit()
                .remove(createBlobId(id, Resource.Size.LARGE))
                .remove(createBlobId(id, Resource.Size.MEDIUM))
                .remove(createBlobId(id, Resource.Size.SMALL))
                .remove(entityTagKey(id))
                .commit();

        // The sync keys timestamp_<id> and isUpdateRequired_<id> are not in the removal list
        // above. They are left to the sync state's clear().
        getEntityTagStore(id).clear();
    }

    void clearAll() throws CoreException {
        // Clears every key in these preferences: blob mappings, entity tags and sync state for all
        // images. The stored blobs are cleared after that.
        blobStore.edit().clear().commit();
        codec.clear();
    }

    Optional<String> getEntityTag(final String imageId) throws CoreException {
        return Optional.fromNullable(blobStore.getString(entityTagKey(imageId), null));
    }

    /**
     * Loads image from blob store, identified by id and size, and decodes it to a Bitmap.
     *
     * @param id
     *            id of the image to be loaded
     * @param size
     *            {@link Resource.Size} of the image
     * @return the stored image, if available.
     * @throws CoreException
     *             if an exception occurred regarding the loading of the file
     */
    Optional<Bitmap> loadImage(final String id, final Resource.Size size) throws CoreException {
        // No mapping means the image was never stored or was deleted, which gives absent. An
        // existing mapping can still give absent if the stream is missing or undecodable.
        final String blobId = blobStore.getString(createBlobId(id, size), null);
        if (blobId != null) {
            return decoder.decode(codec.openStream(blobId));
        }
        return Optional.absent();
    }

    /**
     * A new object on every call, built over the same preferences and the per-id keys
     * "timestamp_<id>" and "isUpdateRequired_<id>".
     */
    public SyncState getEntityTagStore(final String id) {

        return new StorageSyncState(LoggerFactory.getLogger(BlobImageStore.class), blobStore, config, timestampKey(id), updateRequiredKey(id));
    }

    void storeImage(final String id, final String entityTag, final Optional<BitmapScaler.ImageSet> images) throws CoreException {
        // One editor collects the three blob mappings and the entity tag, so they are committed
        // together at the end.
        final EncryptedPreferences.EncryptedEditor editor = blobStore.edit();
        if (images.isPresent()) {
            final BitmapScaler.ImageSet set = images.get();
            storeBitmap(set.getLarge(), id, editor, Resource.Size.LARGE);
            storeBitmap(set.getMedium(), id, editor, Resource.Size.MEDIUM);
            storeBitmap(set.getSmall(), id, editor, Resource.Size.SMALL);
        } else {
            // deleteImage commits its own edit right away. This editor still commits the entity
            // tag below, so the tag is recorded even when no image is stored.
            deleteImage(id);
        }

        final SyncState syncState = getEntityTagStore(id);
        // Sync succeeds whether or not decoding produced images.
        syncState.onSyncSucceeded();

        editor.putString(entityTagKey(id), entityTag);
        editor.commit();

    }
}
