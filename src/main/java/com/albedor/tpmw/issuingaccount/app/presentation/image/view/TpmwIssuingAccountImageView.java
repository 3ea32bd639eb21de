package com.albedor.tpmw.issuingaccount.app.presentation.image.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.albedor.tpmw.core.app.presentation.image.ImagePresenter;
import com.albedor.tpmw.core.app.presentation.image.ImageView2;
import com.albedor.tpmw.core.app.presentation.switcher.base.Switcher;
import com.albedor.tpmw.core.errors.CoreException;
import com.albedor.tpmw.core.imagecache.Resource;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.ui.image.factory.ImagePresenterFactory;
import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Displays the image of an issuing account as one page of the account switcher.
 */
public class TpmwIssuingAccountImageView extends AppCompatImageView implements ImageView2 {

    private final Logger logger = LoggerFactory.getLogger(TpmwIssuingAccountImageView.class);

    private Switcher.Item<SyncRequest> item;
    private ImagePresenter imageLoad;

    public TpmwIssuingAccountImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        showPlaceholder();
    }

    /**
     * Stops loading, forgets the shown account and shows the placeholder.
     */
    public void reset() {
        cancelLoading();
        item = null;
        setOnClickListener(null);
        showPlaceholder();
    }

    /**
     * Shows the image of the item's account in the item's size; a click on it is told to the
     * listener.
     *
     * @param item     the switcher item of the account
     * @param listener told when this view is clicked
     */
    public void bind(Switcher.Item<SyncRequest> item, Switcher.OnItemClickListener<SyncRequest> listener) {
        this.item = item;
        setOnClickListener(view -> listener.onItemClick(item));
        if (isAttachedToWindow()) {
            startLoading();
        }
    }

    private void startLoading() {
        cancelLoading();
        if (item != null) {
            imageLoad = ImagePresenterFactory.create(item.getValue().getIssuingAccountId(), item.getSize());
            imageLoad.attach(this);
            imageLoad.load();
        }
    }

    private void cancelLoading() {
        if (imageLoad != null) {
            imageLoad.detach();
            imageLoad = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoading();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLoading();
    }

    @Override
    public void showImage(Resource<Bitmap> image) {
        setImageBitmap(image.getImage());
    }

    @Override
    public void showPlaceholder() {
        setImageResource(R.drawable.tpmw_img_issuing_account_placeholder);
    }

    @Override
    public void showError(CoreException exception) {
        logger.error("Loading the image of account {} failed.", item == null ? null : item.getValue().getIssuingAccountId(), exception);
        showPlaceholder();
    }
}
