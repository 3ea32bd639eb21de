/*
 * Displays CurrencyAmount values as text by delegating the formatting to a CurrencyPresenter
 * obtained from CurrencyPresenterFactory. The presenter writes its result back through the inner
 * CurrencyView adapter, whose showText calls this view's setText. Each public setter forwards a
 * non-null value to the matching presenter method. A null argument clears the text directly and
 * never reaches the presenter.
 */
package com.albedor.tpmw.core.app.presentation.currency.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.albedor.tpmw.core.app.presentation.currency.CurrencyPresenter;
import com.albedor.tpmw.core.app.presentation.currency.CurrencyView;
import com.albedor.tpmw.core.app.presentation.currency.factory.CurrencyPresenterFactory;
import com.albedor.tpmw.core.common.CurrencyAmount;
import com.albedor.tpmw.core.common.CurrencyCode;

/**
 * A generic view for displaying amounts as text.
 */
public class CurrencyAmountView extends AppCompatTextView {

  /**
   * This is a non-static inner class so that showText can call the enclosing view's setText.
   */
  private class CurrencyTextView implements CurrencyView {
    @Override
    public void showText(String value) {
      setText(value);
    }
  }

  /**
   * Field initializers run before the constructor body, so this adapter already exists when
   * initPresenter attaches it.
   */
  private CurrencyView view = new CurrencyTextView();
  private CurrencyPresenter presenter;

  public CurrencyAmountView(Context context, AttributeSet attrs) {
    // Delegates with the default textViewStyle, so views inflated from XML get standard TextView
    // styling and still pass through the presenter setup.
    this(context, attrs, android.R.attr.textViewStyle);
  }

  public CurrencyAmountView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Every constructor ends here, so the presenter is non-null before any setter can be called.
    initPresenter();
  }

  private void initPresenter() {
    presenter = CurrencyPresenterFactory.create();
    presenter.attach(view);
  }

  /**
   * Show the detailed amount.
   * @param amount The amount.
   */
  public void setAmountDetailed(CurrencyAmount amount) {
    if (amount != null) {
      presenter.showAmountDetailed(amount);
    } else {
      setText("");
    }
  }

  /**
   * Show the abbreviated amount.
   * @param amount The amount.
   */
  public void setAbbreviatedAmount(CurrencyAmount amount) {
    if (amount != null) {
      presenter.showAbbreviatedAmount(amount);
    } else {
      setText("");
    }
  }

  /**
   * Show the amount.
   * @param amount The amount.
   */
  public void setAmount(CurrencyAmount amount) {
    if (amount != null) {
      presenter.showAmount(amount);
    } else {
      setText("");
    }
  }


  /**
   * Set the currency code.
   * @param currencyCode The currency code.
   */
  public void setCurrencyCode(CurrencyCode currencyCode) {
    // A null code only clears the text, and the presenter is not told, so whatever currency it
    // last received is unchanged by this call.
    if (currencyCode != null) {
      presenter.setCurrencyCode(currencyCode);
    } else {
      setText("");
    }
  }

}
