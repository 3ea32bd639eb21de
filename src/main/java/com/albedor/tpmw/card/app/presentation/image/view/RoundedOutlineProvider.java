package com.albedor.tpmw.card.app.presentation.image.view;

import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Outline provider that rounds the corners of a view in relation to the actual size of the displayed
 * drawable.
 */
class RoundedOutlineProvider extends ViewOutlineProvider {

    /**
     * A fraction of the displayed size, not a pixel value.
     */
    private final float cornerRadius;

    /**
     * Outline provider that adapts to the actual size of a drawable displayed with that view.
     * @param cornerRadius the corner radius of the outline in fraction of the width (portrait view: height).
     */
    RoundedOutlineProvider(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }


    @Override
    public void getOutline(View view, Outline outline) {
        // For any other view the outline is left untouched.
        if (view instanceof TpmwCardImageView) {
            TpmwCardImageView imageView = (TpmwCardImageView) view;
            Drawable image = imageView.getDrawable();

            if (image != null) {

                // Index 0 of the image matrix holds the x scale, index 4 the y scale
                float[] matrix = new float[9];
                imageView.getImageMatrix().getValues(matrix);

                // Displayed size of the drawable
                float actualWidth = matrix[0] * image.getIntrinsicWidth();
                // E.g. a 300x190 drawable at scale 2 is shown as 600x380.
                float actualHeight = matrix[4] * image.getIntrinsicHeight();
                float outlineRadius;
                // Same rule as the bitmap rounding, so outline and image corners match.
                if (imageView.isPortrait()) {
                    outlineRadius = cornerRadius * actualHeight;
                } else {
                    outlineRadius = cornerRadius * actualWidth;
                }

                // Outline must be within the bounds of the View
                if (imageView.getWidth() >= actualWidth && imageView.getHeight() >= actualHeight) {
                    // Centers the drawable, e.g. a 701 px view and 600 px drawable give left 50.
                    int setLeft = (int) (imageView.getWidth() - actualWidth) / 2;
                    int setTop = (int) (imageView.getHeight() - actualHeight) / 2;

                    // When the drawable is larger than the view, no outline is set.
                    outline.setRoundRect(setLeft, setTop, (int) (setLeft + actualWidth), (int) (setTop + actualHeight), outlineRadius);
                }
            }
        }
    }
}
