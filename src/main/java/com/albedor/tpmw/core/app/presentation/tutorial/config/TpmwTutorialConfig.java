package com.albedor.tpmw.core.app.presentation.tutorial.config;

import android.os.Parcelable;

import com.google.common.base.Optional;

import java.util.List;

/**
 * Configuration of a tutorial: its pages, whether the user may close it before the last page and
 * the share of the screen height that a page's image takes.
 */
public abstract class TpmwTutorialConfig implements Parcelable {

  /**
   * Share of the screen height the image of a page takes unless the builder sets another.
   */
  private static final float DEFAULT_IMAGE_SIZE_ON_SCREEN_IN_PERCENT = 0.5f;

  public abstract boolean isCloseable();

  public abstract float getImageSizeOnScreenInPercent();

  public abstract List<TpmwTutorialConfig.Page> getPages();

  /**
   * The tutorial is not closeable and the image takes half the screen unless set otherwise.
   */
  public static Builder builder() {
    return new $AutoValue_TpmwTutorialConfig.TutorialConfigBuilder()
        .setCloseable(false)
        .setImageSizeOnScreenInPercent(DEFAULT_IMAGE_SIZE_ON_SCREEN_IN_PERCENT);
  }

  public abstract static class Builder {

    public abstract Builder setCloseable(boolean closeable);

    public abstract Builder setImageSizeOnScreenInPercent(float imageSizeOnScreenInPercent);

    public abstract Builder setPages(List<TpmwTutorialConfig.Page> pages);

    public abstract TpmwTutorialConfig build();
  }

  /**
   * One page of a tutorial: image, title and message resources and the tint of the close button.
   */
  public abstract static class Page implements Parcelable {

    public abstract int getImage();

    public abstract int getTitle();

    public abstract int getMessage();

    public abstract Optional<Integer> getCloseButtonColor();

    public static Builder builder() {
      return new $AutoValue_TpmwTutorialConfig_Page.PageBuilder();
    }

    public abstract static class Builder {

      public abstract Builder setImage(int image);

      public abstract Builder setTitle(int title);

      public abstract Builder setMessage(int message);

      public abstract Page build();
    }
  }
}
