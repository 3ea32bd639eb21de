/*
 * Immutable ImageFetcher.FetchResult holding an optional image body and its entity tag, with
 * equality against any FetchResult through its getters.
 */
package com.albedor.tpmw.core.imagecache;

import com.google.common.base.Optional;

import java.util.Objects;

final class FetchResultImpl extends ImageFetcher.FetchResult {

  private final Optional<byte[]> image;
  private final String entityTag;

  FetchResultImpl(Optional<byte[]> image, String entityTag) {
    // Both fields reject null; a missing image is expressed as Optional.absent, never as null.
    this.image = Objects.requireNonNull(image, "Null image");
    this.entityTag = Objects.requireNonNull(entityTag, "Null entityTag");
  }

  @Override
  public String getEntityTag() {
    return entityTag;
  }

  @Override
  public Optional<byte[]> getImage() {
    return image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof ImageFetcher.FetchResult) {
      ImageFetcher.FetchResult that = (ImageFetcher.FetchResult) o;
      return this.image.equals(that.getImage())
          && this.entityTag.equals(that.getEntityTag());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and XOR-ing in its hash, with the image
    // first and then the tag.
    int hashCode = 1;
    hashCode *= 1000003;
    hashCode ^= image.hashCode();
    hashCode *= 1000003;
    hashCode ^= entityTag.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    return "Data{" + "image=" + image + ", entityTag=" + entityTag + "}";
  }
}
