/*
 * Shows a transaction's merchant as an icon. showTransaction picks a category drawable through the
 * configured mapper, then either loads the merchant logo with Glide into a circular bitmap or sets
 * the category drawable directly. The background depends on the branch taken: a border shape while
 * a logo loads or is shown, and an icon background when the category drawable is used. Each of
 * these is chosen by whether the status is POSTED. The mapper is read from the app config when the
 * view is created, and only its absence changes visibility.
 */
package com.albedor.tpmw.transaction.app.presentation.merchant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import com.google.common.base.Optional;
import com.albedor.tpmw.core.common.Url;
import com.albedor.tpmw.transaction.Merchant;
import com.albedor.tpmw.transaction.MerchantCategory;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.model.TransactionFactory;
import com.albedor.tpmw.transaction.app.model.TransactionSummary;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MerchantImageView extends AppCompatImageView {
  private final Logger log = LoggerFactory.getLogger(getClass());
  /**
   * Read once per view instance during construction; if the config has no provider, every
   * showTransaction call on this view hides it.
   */
  private Optional<TransactionFactory> categoryMapper = TpmwTransactionApp.getConfig()
      .getMccResourceProvider();

  public MerchantImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The summary's count is used as a drawable resource id for the category; an absent category
   * falls back to the default icon.
   */
  private Drawable resolveDrawable(Optional<MerchantCategory> merchantCategory, TransactionFactory factory) {
    if (merchantCategory.isPresent()) {
      TransactionSummary summary =
          factory.findTransaction(merchantCategory.get().scheme(), merchantCategory.get().code());
      return ContextCompat.getDrawable(getContext(), summary.getCount());
    } else {
      return getDefault();
    }
  }

  /**
   * Used both when there is no logo URL and after a failed logo load, so in the failure case the
   * background switches from the border shape to the icon background set here.
   */
  private void applyStatusDrawable(Transaction2.TransactionStatus status, Drawable defaultDrawable) {
    setIconBackgroundFromState(status);
    setImageDrawable(defaultDrawable);
  }

  private Drawable getDefault() {
    return ContextCompat.getDrawable(getContext(), R.drawable.tpmw_ic_trx_mcc_default);
  }

  /**
   * The default drawable serves as the Glide placeholder, so the category icon is visible until
   * the logo arrives or fails.
   */
  private void loadLogo(Transaction2.TransactionStatus status, Url location, Drawable defaultDrawable) {
    setScaleType(ScaleType.CENTER_CROP);
    setLogoBorderFromState(status);
    Glide.with(getContext())
        .asBitmap()
        .load(location.getValue())
        .placeholder(defaultDrawable)
        .into(new BitmapImageViewTarget(this) {
          @Override
          public void onLoadFailed(Drawable errorDrawable) {
            // After logging, the view falls back to the same state as a transaction without a logo
            // URL.
            MerchantImageView.this.log.warn("Error while loading Merchant Image.");
            MerchantImageView.this.applyStatusDrawable(status, defaultDrawable);
          }

          @Override
          public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            RoundedBitmapDrawable roundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(MerchantImageView.this.getContext().getResources(), resource);
            roundedBitmapDrawable.setCircular(true);
            // view is this MerchantImageView, passed to the target's constructor; setCircular
            // clips the bitmap to a circle.
            this.view.setImageDrawable(roundedBitmapDrawable);
          }
        });
  }

  private void setIconBackgroundFromState(Transaction2.TransactionStatus status) {
    if (status.equals(Transaction2.TransactionStatus.POSTED)) {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tpmw_shape_trx_background_posted));
    } else {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tpmw_shape_trx_background_default));
    }
  }

  /**
   * Same POSTED test as the icon background, but it picks border shapes for the logo case.
   */
  private void setLogoBorderFromState(Transaction2.TransactionStatus status) {
    if (status.equals(Transaction2.TransactionStatus.POSTED)) {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tpmw_shape_trx_border_posted));
    } else {
      setBackground(ContextCompat.getDrawable(getContext(), R.drawable.tpmw_shape_trx_border_default));
    }
  }

  public void showTransaction(Transaction2 transaction) {
    // Proceed only in case when category mapper is present
    if (categoryMapper.isPresent()) {
      TransactionFactory factory = categoryMapper.get();
      final Transaction2.TransactionStatus status = transaction.getStatus();
      // Without a location there is no category or logo, so the generic default icon is shown with
      // the status background.
      if (transaction.getLocation().isPresent()) {
        final Merchant merchant = transaction.getLocation().get();
        Drawable defaultDrawable = resolveDrawable(merchant.merchantCategory(), factory);

        Optional<Url> location = merchant.logoUrl();
        if (location.isPresent()) {
          loadLogo(status, location.get(), defaultDrawable);
        } else {
          applyStatusDrawable(status, defaultDrawable);
        }
      } else {
        applyStatusDrawable(status, getDefault());
      }
    } else {
      // No path in this class sets VISIBLE, so only a later layout or caller change can show the
      // view again.
      setVisibility(GONE);
    }
  }

  public MerchantImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
