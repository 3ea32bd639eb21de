/*
 * Text input layout for the date filter that draws a leading icon and, while the field holds text,
 * a trailing clear icon that empties the field when tapped. Icons and tint are refreshed on each
 * text change through DateTextWatcher and on each focus change, with the tint chosen from enabled,
 * error and focus state. The listeners are attached to the inner EditText in onAttachedToWindow.
 * The icon setters only apply their drawables when an EditText already exists.
 */
package com.albedor.scd.app.presentation.transaction.filter.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.colors.ThemeColors;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.swisscard.prod.R;

/** Custom implementation of {@link IconTextInputLayout} for Date Filter*/
public class DateIconInputTextLayout extends IconTextInputLayout {
  /**
   * Single watcher instance, registered on the EditText when the view is attached.
   */
  private DateTextWatcher textWatcher2 = new DateTextWatcher();
  private View.OnFocusChangeListener focusChangeListener2;
  private Drawable icon2;
  private Drawable clearIcon2;
  private Drawable passwordToggleIcon2;
  public DateIconInputTextLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void setIcon(int iconId) {
    // A resource id of 0 clears the icon; the drawables are reapplied right away, so the change
    // shows without waiting for text input.
    icon2 = iconId != 0 ? ContextCompat.getDrawable(getContext(), iconId) : null;
    updateClearIcon();
  }

  @Override
  public void setClearIcon(int clearIconId) {
    clearIcon2 = clearIconId != 0 ? ContextCompat.getDrawable(getContext(), clearIconId) : null;
    updateClearIcon();
  }

  private void onEditTextFocusChanged(EditText editText, View v, boolean hasFocus) {
    updateClearIcon();
    updateTint();
    if (focusChangeListener2 != null) {
      focusChangeListener2.onFocusChange(editText, hasFocus);
    }
  }

  private void updateTint() {
    final EditText editText = getEditText();
    if (editText != null) {
      int tintColor;
      // Tint priority is disabled, then error, then focus, then normal; e.g. a focused field
      // showing an error gets the error color.
      if (!isEnabled()) {
        tintColor = ThemeColors.resolveColor(getContext(), R.attr.tpmwColorTextFieldDisabled);
      } else if (isErrorEnabled() && getError() != null) {
        tintColor = BrandingColors.errorColor(getContext());
      } else if (editText.isFocused()) {
        tintColor = ThemeColors.resolveColor(getContext(), R.attr.tpmwColorTextFieldActivated);
      } else {
        tintColor = ThemeColors.resolveColor(getContext(), R.attr.tpmwColorTextFieldNormal);
      }

      // The one chosen color goes to the compound drawables, the password toggle and both stored
      // icons.
      final ColorStateList tintList = ColorStateList.valueOf(tintColor);
      editText.setCompoundDrawableTintList(tintList);
      setPasswordVisibilityToggleTintList(tintList);

      if (icon2 != null) {
        icon2.setTint(tintColor);
      }
      if (clearIcon2 != null) {
        clearIcon2.setTint(tintColor);
      }
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  private void updateClearIcon() {
    final EditText editText = getEditText();
    if (editText != null) {
      // Relative start and end positions put the clear icon on the right in left-to-right layouts
      // and on the left in right-to-left ones, which ClearTouchListener mirrors.
      if (clearIcon2 != null && !editText.getText().toString().equals("")) {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon2, null,
            clearIcon2, null);
        // The call above sets the bounds to the intrinsic size, so this width is only valid after
        // that call.
        int clearIconWidth = clearIcon2.getBounds().width();
        editText.setOnTouchListener(new ClearTouchListener(editText, clearIconWidth));
      } else {
        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon2, null, null, null);
        //Removing on touch listener, so clearing text is not possible
        editText.setOnTouchListener(null);
      }
    }
  }

  private void updatePasswordToggle() {
    final EditText editText = getEditText();
    if (editText != null && passwordToggleIcon2 != null) {
      if (editText.getText().toString().isEmpty()) {
        setPasswordVisibilityToggleEnabled(false);
        setPasswordVisibilityToggleDrawable(null);
      } else {
        setPasswordVisibilityToggleEnabled(true);
        setPasswordVisibilityToggleDrawable(passwordToggleIcon2);
      }
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    final EditText editText = getEditText();
    if (editText != null) {
      editText.addTextChangedListener(textWatcher2);
      // This replaces any focus listener already on the EditText; each focus change refreshes the
      // clear icon and tint, since tint depends on focus.
      editText.setOnFocusChangeListener((v, hasFocus) -> {
        onEditTextFocusChanged(editText, v, hasFocus);
      });
    }
    updateTint();
  }

  /**
   * Clears the EditText when a touch is released over the clear icon area.
   */
  private static final class ClearTouchListener implements View.OnTouchListener {

    private EditText editText;
    private int clearIconWidth;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
      if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
        // The hit area starts at width minus paddingRight minus the icon width. E.g. 500 − 20 − 48
        // gives 452, so ACTION_UP at x ≥ 452 clears the text. In a right-to-left layout it ends
        // at paddingLeft plus the icon width.
        boolean rtl = editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int rightDrawablePosition = editText.getWidth() - editText.getPaddingRight()
            - clearIconWidth;
        int leftDrawableEnd = editText.getPaddingLeft() + clearIconWidth;
        // Returning true consumes the release; any other touch returns false so normal cursor and
        // selection handling continues. Clearing the text fires the watcher, which removes the
        // icon and this listener.
        if (rtl ? motionEvent.getX() <= leftDrawableEnd : motionEvent.getX() >= rightDrawablePosition) {
          editText.setText("");
          return true;
        }
      }
      return false;
    }

    private ClearTouchListener(EditText editText, int iconWidth) {
      super();
      this.editText = editText;
      clearIconWidth = iconWidth;
    }
  }

  private class DateTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      // not used
    }

    /**
     * Each text change re-evaluates the clear icon, so it appears with the first character and
     * disappears when the field is emptied.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      updatePasswordToggle();
      updateClearIcon();
      updateTint();
    }

    @Override
    public void afterTextChanged(Editable s) {
      // not used
    }
  }
}
