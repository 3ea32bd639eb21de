/*
 * Binds the merchant section of transaction details: name and local text views plus
 * project-specific category and logo views, under a ConstraintLayout root. inflate creates the
 * layout and defers to bind, which finds the four views by id in order. bind either returns a
 * binding with every field set or throws, naming the first absent id.
 */
package com.albedor.tpmw.transaction.app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.transaction.app.R;
import com.albedor.tpmw.transaction.app.presentation.merchant.MerchantCategoryTextView;
import com.albedor.tpmw.transaction.app.presentation.merchant.MerchantImageView;

/**
 * A view binding class for the transaction details merchant layout file.
 */
public final class TransactionDetailsMerchantBinding {
  private final ConstraintLayout rootView;

  public final TextView merchant;

  /**
   * Held as MerchantCategoryTextView, so bind needs that class or a subclass under the
   * merchantCategory id.
   */
  public final MerchantCategoryTextView merchantCategory;

  public final TextView merchantLocal;

  /**
   * Held as MerchantImageView; the same cast rule applies to the merchantLogo id.
   */
  public final MerchantImageView merchantLogo;

  private TransactionDetailsMerchantBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView merchant, @NonNull MerchantCategoryTextView merchantCategory,
      @NonNull TextView merchantLocal, @NonNull MerchantImageView merchantLogo) {
    this.rootView = rootView;
    this.merchant = merchant;
    this.merchantCategory = merchantCategory;
    this.merchantLocal = merchantLocal;
    this.merchantLogo = merchantLogo;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsMerchantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, if given, only supplies layout params, and
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.tpmw_layout_transaction_details_merchant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionDetailsMerchantBinding bind(@NonNull View rootView) {
    // Every required view must be present; the id of the first missing one is reported.
    int id;
    // A break from any step leaves id set to the view that was not found.
    missingId: {
      id = R.id.merchant;
      TextView merchant = (TextView) rootView.findViewById(id);
      if (merchant == null) {
        break missingId;
      }

      id = R.id.merchantCategory;
      MerchantCategoryTextView merchantCategory =
          (MerchantCategoryTextView) rootView.findViewById(id);
      if (merchantCategory == null) {
        break missingId;
      }

      id = R.id.merchantLocal;
      TextView merchantLocal = (TextView) rootView.findViewById(id);
      if (merchantLocal == null) {
        break missingId;
      }

      id = R.id.merchantLogo;
      // The cast throws ClassCastException if the merchantLogo id holds a different view type.
      MerchantImageView merchantLogo = (MerchantImageView) rootView.findViewById(id);
      if (merchantLogo == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the root passed to bind must be a
      // ConstraintLayout.
      return new TransactionDetailsMerchantBinding((ConstraintLayout) rootView, merchant,
          merchantCategory, merchantLocal, merchantLogo);
    }
    // The resource name of the failed id becomes the exception message, so only the first absent
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
