/*
 * Offers the BlobStorage contract over plain, unencrypted files, plus describe, which turns a blob
 * name into a SharedFileSpec. create builds the directory path and the store name once.
 * writeStream, openStream, exists and delete all resolve names through the same BlobDirectory.
 */
package com.albedor.tpmw.storage.blob;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.appbundle.AppBundle;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.sharedfile.SharedFileSpec;
import com.albedor.tpmw.storage.errors.StorageError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stores unencrypted blobs in the app's files folder under "shared/" followed by the given
 * directory name. Each blob gets a random name ending with the configured suffix.
 */
public class SharedBlobStorage implements BlobStorage {

  private final Logger logger = LoggerFactory.getLogger(SharedBlobStorage.class);
  private final BlobDirectory directory;
  /**
   * Holds the store name built by storeName, not the bare application id; describe uses it as the
   * spec's authority.
   */
  private final String packageName;
  private final String suffix;

  SharedBlobStorage(BlobDirectory directory, String packageName, String suffix) {
    this.directory = directory;
    this.packageName = packageName;
    this.suffix = suffix;
  }

  public static SharedBlobStorage create(Context context, AppBundle appBundle, String dirName,
      String suffix) {
    File filesDir = context.getFilesDir();
    File sharedDir = new File(filesDir, "shared/");
    File sharedContentDir = new File(sharedDir, dirName);

    return new SharedBlobStorage(
        new BlobDirectory(sharedContentDir),
        storeName(appBundle),
        suffix);
  }

  private static String storeName(AppBundle appBundle) {
    // For an application id "a.b", this gives "a.b.storage.shared".
    return appBundle.getApplicationId() + ".storage.shared";
  }

  @Override
  public Optional<InputStream> openStream(String blobName) throws CoreException {
    if (!exists(blobName)) {
      return Optional.absent();
    }

    // The file stream is returned as is, with no cipher wrapping, so the caller must close it.
    return Optional.of(directory.openInput(blobName));
  }

  @Override
  public void delete(String blobName) {
    try {
      directory.deleteFile(blobName);
    } catch (CoreException e) {
      logger.error("Cannot delete blob {}.", blobName, e);
    }
  }

  @Override
  public void clear() throws CoreException {
    // Deletes the blobs in this directory and then the directory itself; the "shared" parent
    // folder is left alone.
    directory.clear();
  }

  public String writeStream(InputStream inputStream) throws CoreException {
    String uuid = UUID.randomUUID().toString();
    // With suffix ".png", the name is the 36-character UUID text followed by ".png"; a null suffix
    // appends the text "null".
    String blobName = String.format("%s%s", uuid, suffix);

    // Unlike FileBlobStorage, the bytes are copied straight to the file, so the stored content
    // equals the input.
    try (OutputStream outputStream = directory.openOutput(blobName);) {
      org.apache.commons.io.IOUtils.copy(inputStream, outputStream);
    } catch (IOException e) {
      throw CoreException.forError(StorageError.defaultError())
          .withFormattedMessage("Cannot create new blob {}.", blobName)
          .withCause(e)
          .build();
    }

    return blobName;
  }

  public boolean exists(String blobName) {
    return directory.exists(blobName);
  }

  @Override
  public String store(byte[] data) throws CoreException {
    return writeStream(new ByteArrayInputStream(data));
  }

  /**
   * The spec's authority is the store name from create, not the blob name. The file's existence is not
   * checked, so a spec is built for a missing blob too.
   */
  public SharedFileSpec describe(String blobName) {
    File file = directory.getFile(blobName);

    return SharedFileSpec.builder()
        .setAuthority(packageName)
        .setFile(file)
        .build();
  }
}
