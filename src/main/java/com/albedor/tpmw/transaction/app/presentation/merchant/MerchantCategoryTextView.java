package com.albedor.tpmw.transaction.app.presentation.merchant;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.common.base.Optional;
import com.albedor.tpmw.transaction.Merchant;
import com.albedor.tpmw.transaction.MerchantCategory;
import com.albedor.tpmw.transaction.Transaction2;
import com.albedor.tpmw.transaction.app.TpmwTransactionApp;
import com.albedor.tpmw.transaction.app.model.TransactionFactory;
import com.albedor.tpmw.transaction.app.model.TransactionSummary;

/**
 * Text view that shows the mapped label for a transaction's merchant category, or hides itself
 * when no label can be found.
 */
public class MerchantCategoryTextView extends AppCompatTextView {
  /**
   * The mapper is read from the app config once, when the view is created. When it is absent,
   * showCategory always hides the view.
   */
  private Optional<TransactionFactory> categoryMapper = TpmwTransactionApp.getConfig()
      .getMccResourceProvider();


  public MerchantCategoryTextView(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.textViewStyle);
  }

  /**
   * Every path without a label sets GONE. The path that finds a label sets VISIBLE again, so a
   * hidden view is shown on a later call that has a label.
   */
  public void showCategory(Transaction2 transaction) {
    // Proceed only in case when category mapper is present
    if (categoryMapper.isPresent()) {
      TransactionFactory factory = categoryMapper.get();
      // Check if location is defined in transaction
      if (transaction.getLocation().isPresent()) {
        // Get location
        final Merchant merchant = (Merchant) transaction.getLocation().get();
        // Check if Merchant Category is defined in Location
        if (merchant.merchantCategory().isPresent()) {
          MerchantCategory merchantCategory = merchant.merchantCategory().get();
          // The merchant category is looked up by the pair (scheme, code). Both parts are needed
          // to find the mapping.
          TransactionSummary transactionCategory =
              factory.findTransaction(merchantCategory.scheme(), merchantCategory.code());
          // Show the mapped text resource if one is defined, otherwise hide the view.
          Integer mappedAmount = transactionCategory.getAmount();
          if (mappedAmount != null) {
            // The Integer is unboxed into the setText(int) overload, so the mapped value is
            // treated as a string resource id, not shown as a number.
            this.setText(mappedAmount);
            this.setVisibility(VISIBLE);
          } else {
            this.setVisibility(GONE);
          }
        } else {
          this.setVisibility(GONE);
        }
      } else {
        this.setVisibility(GONE);
      }
    } else {
      this.setVisibility(GONE);
    }
  }

  public MerchantCategoryTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
