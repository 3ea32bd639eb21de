package com.albedor.tpmw.storage.image;

import android.graphics.Bitmap;

import java.util.Objects;

/**
 * Immutable holder of one image decoded at three sizes. None of the three bitmaps is ever null.
 */
final class ImageSetValue extends BitmapScaler.ImageSet {

    /**
     * Create a {@code ImageSet}.
     *
     * @param large
     *            the large property.
     * @param medium
     *            the medium property.
     * @param small
     *            the small property.
     * @throws NullPointerException
     *             if the parameters {@code large} is {@code null}, or the parameters {@code medium} is {@code null}, or the parameters {@code small} is
     *             {@code null}.
     */
    ImageSetValue(final Bitmap large, final Bitmap medium, final Bitmap small) {
        this.large = Objects.requireNonNull(large, "Null large");
        this.medium = Objects.requireNonNull(medium, "Null medium");
        this.small = Objects.requireNonNull(small, "Null small");
    }

    @Override
    public Bitmap getLarge() {
        return large;
    }

    @Override
    public Bitmap getMedium() {
        return medium;
    }

    @Override
    public Bitmap getSmall() {
        return small;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BitmapScaler.ImageSet) {
            final BitmapScaler.ImageSet that = (BitmapScaler.ImageSet) o;
            // Compares all three sizes with the bitmaps' own equals, against any ImageSet
            // implementation.
            return (this.large.equals(that.getLarge())) && (this.medium.equals(that.getMedium())) && (this.small.equals(that.getSmall()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Same 1000003 multiply-and-xor mix as equals' field order: large, medium, small.
        int h = 1;
        h *= 1000003;
        h ^= large.hashCode();
        h *= 1000003;
        h ^= medium.hashCode();
        h *= 1000003;
        h ^= small.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Images{" + "large=" + large + ", " + "medium=" + medium + ", " + "small=" + small + "}";
    }

    private final Bitmap large;
    private final Bitmap medium;
    private final Bitmap small;

}
