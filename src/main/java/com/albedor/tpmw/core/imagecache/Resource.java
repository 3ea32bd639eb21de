/*
 * Value pairing an image of any type with its id. Size names the variants a cache lookup can ask
 * for.
 */
package com.albedor.tpmw.core.imagecache;

import com.albedor.tpmw.core.common.TextValue;

public abstract class Resource<T> {

  public static <T> Resource<T> of(TextValue id, T image) {
    return new ResourceImpl<>(id, image);
  }

  public enum Size {
    SMALL, MEDIUM, LARGE
  }

  public abstract TextValue getId();

  public abstract T getImage();
}
