package com.albedor.tpmw.storage.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.common.base.Optional;

import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Decodes images from input streams to Bitmaps using the {@link BitmapFactory}.
 * <b>This class is only instantiated by {@link BlobImageStore} and is not meant to be used as a stand-alone class.</b>
 */
class BitmapDecoder {

    private final Logger logger = LoggerFactory.getLogger(BitmapDecoder.class);

    /**
     * Returns absent both when no stream is given and when BitmapFactory cannot decode the data,
     * since decodeStream returns null then.
     */
    Optional<Bitmap> decode(final Optional<InputStream> imageData) {
        if (imageData.isPresent()) {

            final InputStream stream = imageData.get();

            // The two timestamps bracket decodeStream so the log shows how long decoding took.
            logger.debug("Decoding stream to create Bitmap {}.", System.currentTimeMillis());
            final Bitmap bitmap = BitmapFactory.decodeStream(stream);
            logger.debug("Decoding stream finished. {}", System.currentTimeMillis());

            org.apache.commons.io.IOUtils.closeQuietly(stream);

            return Optional.fromNullable(bitmap);
        }
        logger.debug("Bytes are unavailable cannot be decoded.");
        return Optional.absent();
    }

}
