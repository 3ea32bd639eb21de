/*
 * Manages flat files, named by blob name, inside one root directory. The root is created lazily,
 * only when a stream is opened; exists, getFile and deleteFile never create it. clear removes the
 * entries and then the root itself.
 */
package com.albedor.tpmw.storage.blob;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.storage.errors.StorageError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class BlobDirectory {

	private final Logger logger = LoggerFactory.getLogger(BlobDirectory.class);
	private final File root;

	BlobDirectory(File root) {
		this.root = root;
	}

	private void ensureDirectory() throws CoreException {
		// mkdirs also creates missing parents. If root already exists, even as a plain file,
		// nothing is done here and the stream constructor reports the problem instead.
		if (!root.exists() && !root.mkdirs()) {
			throw CoreException.forError(StorageError.defaultError())
					.withFormattedMessage("Cannot create directory {}.", root.getName())
					.build();
		}
	}

	private File resolve(String blobName) {
		return new File(root, blobName);
	}

	void clear() throws CoreException {
		if (!root.exists()) {
			return;
		}

		String[] contents = root.list();
		if (contents == null) {  // not a directory, or an I/O error
			return;
		}

		for (String blobName : contents) {
			try {
				// A failed entry is only logged, so the remaining entries are still tried. It
				// leaves the root non-empty, however, and then root.delete below fails and throws.
				deleteFile(blobName);
			} catch (CoreException e) {
				logger.error("Cannot delete file {}.", blobName, e);
			}
		}

		if (!root.delete()) {
			throw CoreException.forError(StorageError.defaultError())
					.withFormattedMessage("Cannot clear file directory {}.", root.getName())
					.build();
		}
	}

	void deleteFile(String blobName) throws CoreException {
		// File.delete also returns false for a missing file, so deleting an unknown name throws.
		if (!resolve(blobName).delete()) {
			throw CoreException.forError(StorageError.defaultError())
					.withFormattedMessage("Cannot delete file {}.", blobName)
					.build();
		}
	}

	boolean exists(String blobName) {
		return resolve(blobName).exists();
	}

	File getFile(String blobName) {
		return resolve(blobName);
	}

	InputStream openInput(String blobName) throws CoreException {
		ensureDirectory();

		try {
			return new FileInputStream(resolve(blobName));
		} catch (FileNotFoundException e) {
			throw CoreException.forError(StorageError.defaultError())
					.withFormattedMessage("File {} not found.", blobName)
					.withCause(e)
					.build();
		}
	}

	OutputStream openOutput(String blobName) throws CoreException {
		ensureDirectory();

		try {
			// FileOutputStream creates the file, or truncates an existing one of the same name.
			return new FileOutputStream(resolve(blobName));
		} catch (FileNotFoundException e) {
			throw CoreException.forError(StorageError.defaultError())
					.withFormattedMessage("File {} not found.", blobName)
					.withCause(e)
					.build();
		}
	}
}
