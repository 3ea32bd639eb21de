/*
 * Immutable Resource that rejects a null id or image and compares equal to any Resource with equal
 * id and image.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;

import java.util.Objects;

final class ResourceImpl<T> extends Resource<T> {

  private final TextValue id;
  private final T image;

  ResourceImpl(TextValue id, T image) {
    this.id = Objects.requireNonNull(id, "Null id");
    this.image = Objects.requireNonNull(image, "Null image");
  }

  @Override
  public TextValue getId() {
    return id;
  }

  @Override
  public T getImage() {
    return image;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof Resource) {
      Resource that = (Resource) o;
      // Image equality is delegated to the image type's own equals method.
      return this.id.equals(that.getId())
          && this.image.equals(that.getImage());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Combines the id and then the image by multiplying by 1000003 and XOR-ing in each hash, which
    // stays consistent with equals.
    int hashCode = 1;
    hashCode *= 1000003;
    hashCode ^= id.hashCode();
    hashCode *= 1000003;
    hashCode ^= image.hashCode();
    return hashCode;
  }

  @Override
  public String toString() {
    return "TpmwImage{"
        + "id=" + id + ", "
        + "image=" + image
        + "}";
  }
}
