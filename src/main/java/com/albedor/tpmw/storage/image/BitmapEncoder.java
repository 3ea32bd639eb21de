package com.albedor.tpmw.storage.image;

import android.graphics.Bitmap;

import com.google.common.base.Optional;

import java.io.ByteArrayOutputStream;

/**
 *
 * Encodes Bitmaps to byte arrays using the {@link Bitmap.CompressFormat#PNG} format.
 * <b>This class is only instantiated by {@link BlobImageStore} and is not meant to be used as a stand-alone class.</b>
 */
class BitmapEncoder {

    Optional<byte[]> encode(final Optional<Bitmap> image) {
        if (image.isPresent()) {
            final Bitmap bitmap = image.get();
            final ByteArrayOutputStream blob = new ByteArrayOutputStream();
            // PNG is lossless, so Bitmap.compress ignores the quality value of 100. Encoded images
            // are full fidelity and may be large.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, blob);
            // A ByteArrayOutputStream needs no closing. Whenever a bitmap is given, the result is
            // present.
            return Optional.of(blob.toByteArray());
        }
        return Optional.absent();
    }

}
