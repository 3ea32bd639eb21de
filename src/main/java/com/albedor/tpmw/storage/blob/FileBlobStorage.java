/*
 * Keeps encrypted blobs as files in a per-storage directory under the app's files folder. Writes
 * pass the data through the StreamCipher's output wrapper before it reaches the BlobDirectory
 * file. Reads wrap the file stream in the matching input wrapper, so callers only see plain bytes.
 */
package com.albedor.tpmw.storage.blob;

import android.content.Context;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.encryption.StreamCipher;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.errors.StorageError;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings("WeakerAccess")
public final class FileBlobStorage implements BlobStorage {

	private final StreamCipher streamCipher;
	private final BlobDirectory directory;
	private final Logger logger = LoggerFactory.getLogger(FileBlobStorage.class);

	FileBlobStorage(BlobDirectory directory, StreamCipher streamCipher) {
		this.directory = directory;
		this.streamCipher = streamCipher;
	}

	public static BlobStorage create(Context context, UUID storageId, StreamCipher streamCipher) {
		File filesDir = context.getFilesDir();
		// Each storage id gets its own subdirectory, so clear on one storage removes only that
		// id's blobs.
		File destDir = new File(filesDir, storageId.toString());
		BlobDirectory ownBlobDirectory = new BlobDirectory(destDir);
		return new FileBlobStorage(ownBlobDirectory, streamCipher);
	}

	@Override
	public Optional<InputStream> openStream(String blobName) throws CoreException {
		// Checking first turns an unknown name into absent; without this check, openInput would
		// throw CoreException.
		if (!exists(blobName)) {
			return Optional.absent();
		}

		InputStream in = directory.openInput(blobName);
		return Optional.of(streamCipher.wrapInput(in));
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
		directory.clear();
	}

	public String writeStream(InputStream inputStream) throws CoreException {
		String blobName = UUID.randomUUID().toString();

		// Resources close in reverse order, so the encrypting stream is closed, and can write any
		// pending output, before the file stream closes.
		try (OutputStream outputStream = directory.openOutput(blobName);
			 OutputStream encryptingOutputStream = streamCipher.wrapOutput(outputStream)) {
			org.apache.commons.io.IOUtils.copy(inputStream, encryptingOutputStream);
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
}
