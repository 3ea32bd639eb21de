package com.albedor.tpmw.card.app.presentation.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.albedor.tpmw.card.app.R;
import com.albedor.tpmw.card.app.presentation.image.factory.CardPresentationFactory;
import com.albedor.tpmw.core.app.presentation.image.ImagePresenter;
import com.albedor.tpmw.core.app.presentation.image.ImageView2;
import com.albedor.tpmw.core.common.TextValue;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays the image of a card.
 */
public class TpmwCardImageView extends AppCompatImageView {

    /**
     * Logged through this outer field by the nested callback as well.
     */
    private Logger logger = LoggerFactory.getLogger(TpmwCardImageView.class);

    private TextValue card;
    private Resource.Size imageKey;
    private ImagePresenter imageLoad;
    /**
     * One callback instance serves every presentation; only the presentation changes between
     * loads.
     */
    private ImageLoadCallback callback = new ImageLoadCallback();
    /**
     * Holds the outline applied each time a loaded card image is shown.
     */
    private ViewOutlineProvider outlineProvider;

    public TpmwCardImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Returns the default elevation of the card image.
     *
     * @return The default card image elevation.
     */
    private float getDefaultElevation() {
        return getResources().getDimension(R.dimen.tpmw_card_image_default_elevation);
    }

    /**
     * Defines the radius of the rounded corners as a fraction of the longer side of the image.
     *
     * @return The radius of the card image corners, represented as a fraction of the longer side.
     */
    private float getCornerRadiusFraction() {
        // With base and parent base both 1, the resource fraction comes back unscaled, e.g. "5%"
        // yields 0.05.
        return getResources().getFraction(R.fraction.tpmw_card_image_default_corner_radius_to_width_fraction, 1, 1);
    }

    /**
     * Starts loading the card image. This works only if both, card and image key have been set
     * at the {@link TpmwCardImageView}.
     */
    private void startLoading() {
        // Nothing starts until both card and key are set, e.g. before setCard or after clearCard.
        if (card != null && imageKey != null) {

            // Detach the earlier presentation first so it no longer reports into this view once a
            // new one takes over.
            if (imageLoad != null) {
                cancelLoading();
            }

            imageLoad = CardPresentationFactory.createPresentation(card, imageKey);
            // Attached before load() so any result reported while loading has a receiver.
            imageLoad.attach(callback);
            imageLoad.load();
        }
    }

    /**
     * Stops loading the image by detaching the presentation from this view.
     */
    private void cancelLoading() {
        if (imageLoad != null) {
            imageLoad.detach();
            // Reset to null so later calls to startLoading and cancelLoading skip the detach.
            imageLoad = null;
        }
    }

    /**
     * Returns the elevation of the placeholder.
     *
     * @return The default card image placeholder elevation.
     */
    private float getPlaceholderElevation() {
        return getResources().getDimension(R.dimen.tpmw_card_image_default_placeholder_elevation);
    }

    /**
     * Clears the card and key within this view and shows the placeholder.
     */
    private void clearCard() {
        // With card and key cleared, reattaching to the window starts no load until setCard is
        // called again.
        card = null;
        imageKey = null;
        showPlaceholder();
    }

    /**
     * Return whether the image is in portrait mode or not.
     *
     * @return True if the image is in portrait mode, false otherwise.
     */
    public boolean isPortrait() {
        Drawable drawable = this.getDrawable();
        // No drawable counts as landscape; a square drawable counts as portrait.
        return drawable != null && drawable.getMinimumWidth() <= drawable.getMinimumHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presentation is dropped on detach, so reattaching loads again for the stored card
        // and key.
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLoading();
    }

    /**
     * Sets the card and key of the card image to be loaded. This triggers the loading of
     * the card image.
     *
     * @param card the card whose image is loaded
     * @param key  the key of the image to load
     */
    public void setCard(TextValue card, Resource.Size key) {
        this.card = card;
        this.imageKey = key;
        startLoading();
    }

    /**
     * Shows the placeholder image for the card with the placeholder elevation.
     */
    public void showPlaceholder() {
        setImageResource(R.drawable.tpmw_img_card_default_placeholder);
        setElevation(getPlaceholderElevation());
    }

    /**
     * Sets the provided outline provider to this view.
     *
     * @param outlineProvider the outline provider
     */
    public void setCardOutlineProvider(ViewOutlineProvider outlineProvider) {
        this.outlineProvider = outlineProvider;
        // Applied right away and again after every loaded image; showPlaceholder does not reset
        // it.
        setOutlineProvider(outlineProvider);
    }

    /**
     * Creates the view showing the placeholder until a card image is loaded.
     *
     * @param context  The application's environment.
     * @param attrs    The XML attributes of the image view.
     * @param defStyle The default style to apply to this view.
     */
    public TpmwCardImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setAdjustViewBounds(true);
        showPlaceholder();
        // Stored only. It reaches the view when a card image is shown, unless
        // setCardOutlineProvider replaces it first.
        outlineProvider = new RoundedOutlineProvider(getCornerRadiusFraction());
    }

    /**
     * An ImageView callback used by the TpmwCardImageView.
     */
    private class ImageLoadCallback implements ImageView2 {
        @Override
        public void showPlaceholder() {
            // Clears card and key as well, so this card is not reloaded on reattach.
            clearCard();
        }

        @Override
        public void showError(CoreException exception) {
            // Logged before clearCard, while card still names the failed card.
            logger.error("Loading card image {} failed.", card, exception);
            clearCard();
        }

        @Override
        public void showImage(Resource<Bitmap> loadedImage) {
            // The shown card is taken from the loaded resource's id.
            card = loadedImage.getId();
            Bitmap image = loadedImage.getImage();
            RoundedBitmapDrawable rounded;

            // Round the corners relative to the longer side of the bitmap
            rounded = RoundedBitmapDrawableFactory.create(getResources(), image);
            float cornerRadiusFraction = getCornerRadiusFraction();
            int width = image.getWidth();
            int height = image.getHeight();
            float pixelRadius;
            if (width <= height) {
                // E.g. fraction 0.05 and a 380x600 bitmap give a 30 px radius.
                pixelRadius = cornerRadiusFraction * height;
            } else {
                pixelRadius = cornerRadiusFraction * width;
            }
            rounded.setCornerRadius(pixelRadius);

            setImageDrawable(rounded);
            setElevation(getDefaultElevation());
            // Reapplied for every image so the outline matches the newly shown drawable.
            setOutlineProvider(outlineProvider);
        }
    }
}
