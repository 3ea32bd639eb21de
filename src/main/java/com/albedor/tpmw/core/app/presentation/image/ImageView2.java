package com.albedor.tpmw.core.app.presentation.image;

import android.graphics.Bitmap;

import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;

/**
 * An MVP view, which displays available image content or different errors.
 */
public interface ImageView2 {

    /**
     * Display the given image.
     */
    void showImage(Resource<Bitmap> image);

    /**
     * Display a placeholder, when no image is available.
     */
    void showPlaceholder();

    /**
     * Displays an error information.
     */
    void showError(CoreException exception);

}
