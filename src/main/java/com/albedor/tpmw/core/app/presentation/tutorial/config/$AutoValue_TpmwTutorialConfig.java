/*
 * Immutable tutorial settings, made of a closeable flag, an image size as a percentage of the
 * screen and a list of pages, with equality, hashing and text form built from all three values.
 * The nested builder collects the values, checks that each was set and then creates
 * AutoValue_TpmwTutorialConfig, the parcelable subclass, so every built config can be written to a
 * Parcel.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.config;

import java.util.List;

abstract class $AutoValue_TpmwTutorialConfig extends TpmwTutorialConfig {

  private final boolean closeable;

  private final float imageSizeOnScreenInPercent;

  private final List<TpmwTutorialConfig.Page> pages;

  $AutoValue_TpmwTutorialConfig(
      boolean closeable,
      float imageSizeOnScreenInPercent,
      List<TpmwTutorialConfig.Page> pages) {
    this.closeable = closeable;
    this.imageSizeOnScreenInPercent = imageSizeOnScreenInPercent;
    // Null pages are rejected here as well as in the builder, so getPages, equals and hashCode
    // never see null; the list is kept by reference, so later changes to the caller's list show
    // through.
    if (pages == null) {
      throw new NullPointerException("Null pages");
    }
    this.pages = pages;
  }

  @Override
  public float getImageSizeOnScreenInPercent() {
    return imageSizeOnScreenInPercent;
  }

  @Override
  public boolean isCloseable() {
    return closeable;
  }

  @Override
  public List<TpmwTutorialConfig.Page> getPages() {
    return pages;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TpmwTutorialConfig) {
      TpmwTutorialConfig that = (TpmwTutorialConfig) o;
      // Floats are compared by bit pattern, so NaN equals NaN while 0.0f and -0.0f differ, which
      // keeps equals in line with hashCode.
      return (this.closeable == that.isCloseable())
           && (Float.floatToIntBits(this.imageSizeOnScreenInPercent) == Float.floatToIntBits(that.getImageSizeOnScreenInPercent()))
           && (this.pages.equals(that.getPages()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // 1231 and 1237 are the same values Boolean.hashCode uses for true and false.
    h$ ^= closeable ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= Float.floatToIntBits(imageSizeOnScreenInPercent);
    h$ *= 1000003;
    h$ ^= pages.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "TpmwTutorialConfig{"
        + "isCloseable=" + closeable
        + ", imageSizeOnScreenInPercent=" + imageSizeOnScreenInPercent
        + ", pages=" + pages
        + "}";
  }

  static class TutorialConfigBuilder extends TpmwTutorialConfig.Builder {
    /**
     * Boxed fields stay null until their setter runs, which lets build tell an unset value from
     * false or 0.
     */
    private Boolean closeable;
    private Float imageSizeOnScreenInPercent;
    private List<TpmwTutorialConfig.Page> pages;
    TutorialConfigBuilder() {
    }
    @Override
    public TpmwTutorialConfig.Builder setCloseable(boolean closeable) {
      this.closeable = closeable;
      return this;
    }
    @Override
    public TpmwTutorialConfig.Builder setImageSizeOnScreenInPercent(float imageSizeOnScreenInPercent) {
      this.imageSizeOnScreenInPercent = imageSizeOnScreenInPercent;
      return this;
    }
    @Override
    public TpmwTutorialConfig.Builder setPages(List<TpmwTutorialConfig.Page> pages) {
      if (pages == null) {
        throw new NullPointerException("Null pages");
      }
      this.pages = pages;
      return this;
    }
    @Override
    public TpmwTutorialConfig build() {
      // Every missing name is appended, e.g. with only the image size set the message reads
      // "Missing required properties: isCloseable pages".
      String missing = "";
      if (this.closeable == null) {
        missing += " isCloseable";
      }
      if (this.imageSizeOnScreenInPercent == null) {
        missing += " imageSizeOnScreenInPercent";
      }
      if (this.pages == null) {
        missing += " pages";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TpmwTutorialConfig(
          this.closeable,
          this.imageSizeOnScreenInPercent,
          this.pages);
    }
  }

}
