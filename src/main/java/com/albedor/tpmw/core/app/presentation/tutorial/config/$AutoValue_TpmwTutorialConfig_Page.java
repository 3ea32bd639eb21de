/*
 * Immutable tutorial page made of three int values (image, title, message) and an optional close
 * button color, with equality, hashing and text form taken from all four. Its builder requires the
 * three ints, leaves the color absent by default and produces AutoValue_TpmwTutorialConfig_Page,
 * the parcelable subclass.
 */
package com.albedor.tpmw.core.app.presentation.tutorial.config;

import com.google.common.base.Optional;

abstract class $AutoValue_TpmwTutorialConfig_Page extends TpmwTutorialConfig.Page {

  private final int image;

  private final int title;

  private final int message;

  private final Optional<Integer> closeButtonColor;

  $AutoValue_TpmwTutorialConfig_Page(
      int image,
      int title,
      int message,
      Optional<Integer> closeButtonColor) {
    this.image = image;
    this.title = title;
    this.message = message;
    // Only the Optional itself must be non-null; an absent value is allowed.
    if (closeButtonColor == null) {
      throw new NullPointerException("Null closeButtonColor");
    }
    this.closeButtonColor = closeButtonColor;
  }

  @Override
  public Optional<Integer> getCloseButtonColor() {
    return closeButtonColor;
  }

  @Override
  public int getImage() {
    return image;
  }

  @Override
  public int getMessage() {
    return message;
  }

  @Override
  public int getTitle() {
    return title;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof TpmwTutorialConfig.Page) {
      TpmwTutorialConfig.Page that = (TpmwTutorialConfig.Page) o;
      // The ints are compared directly and the color through Optional.equals, so two absent colors
      // are equal.
      return (this.image == that.getImage())
           && (this.title == that.getTitle())
           && (this.message == that.getMessage())
           && (this.closeButtonColor.equals(that.getCloseButtonColor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed by multiplying by 1000003 and XOR-ing in its value; e.g. image 1 gives
    // 1000003 ^ 1 = 1000002 before title is folded in.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= image;
    h$ *= 1000003;
    h$ ^= title;
    h$ *= 1000003;
    h$ ^= message;
    h$ *= 1000003;
    h$ ^= closeButtonColor.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "Page{"
        + "image=" + image
        + ", title=" + title
        + ", message=" + message
        + ", closeButtonColor=" + closeButtonColor
        + "}";
  }

  static class PageBuilder extends TpmwTutorialConfig.Page.Builder {
    /**
     * Boxed so that null marks a value never set; a plain int could not tell an unset title from
     * 0.
     */
    private Integer image;
    private Integer title;
    private Integer message;
    /**
     * Starts absent, so build never fails for want of a color and never passes null to the
     * constructor.
     */
    private Optional<Integer> closeButtonColor = Optional.absent();
    PageBuilder() {
    }
    @Override
    public TpmwTutorialConfig.Page.Builder setImage(int image) {
      this.image = image;
      return this;
    }
    @Override
    public TpmwTutorialConfig.Page.Builder setTitle(int title) {
      this.title = title;
      return this;
    }
    @Override
    public TpmwTutorialConfig.Page.Builder setMessage(int message) {
      this.message = message;
      return this;
    }
    @Override
    public TpmwTutorialConfig.Page build() {
      // With only the image set, the exception message is "Missing required properties: title
      // message".
      String missing = "";
      if (this.image == null) {
        missing += " image";
      }
      if (this.title == null) {
        missing += " title";
      }
      if (this.message == null) {
        missing += " message";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_TpmwTutorialConfig_Page(
          this.image,
          this.title,
          this.message,
          this.closeButtonColor);
    }
  }

}
