package com.albedor.tpmw.storage.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.google.common.base.Optional;

/**
 * Scales images within the ImageRepository.
 * <b>This class is only instantiated by {@link ImageRepository} and is not meant to be used as a stand-alone class.</b>
 */
class BitmapScaler {

    private Bitmap scale(final Bitmap image, final int scale) {
        // Integer division truncates. For example, 1001x751 scaled by 2 gives 500x375. Passing
        // false means no bilinear filtering is applied.
        return Bitmap.createScaledBitmap(image, Math.max(1, image.getWidth() / scale), Math.max(1, image.getHeight() / scale), false);
    }

    Optional<ImageSet> decodeImages(final byte[] bytes) {

        final Bitmap large = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // undecodable data yields no bitmap to scale
        if (large == null) {
            return Optional.absent();
        }
        // Each size is half the previous one, and small is scaled from medium. For example,
        // 1000x800 gives 500x400 and then 250x200.
        final Bitmap medium = scale(large, 2);
        final Bitmap small = scale(medium, 2);

        if (large != null && medium != null && small != null) {
            return Optional.of(ImageSet.of(large, medium, small));
        }
        return Optional.absent();
    }

    abstract static class ImageSet {

        /**
         * Create a {@code ImageSet}.
         * @param large the large property.
         * @param medium the medium property.
         * @param small the small property.
         */
        public static ImageSet of(final Bitmap large, final Bitmap medium,
                final Bitmap small) {
            return new ImageSetValue(large, medium, small);
        }

        public abstract Bitmap getLarge();

        public abstract Bitmap getMedium();

        public abstract Bitmap getSmall();

    }

}
