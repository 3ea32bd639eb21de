/*
 * Extends the Material text field with a tinted start icon, an end icon that clears the text, and
 * a password toggle shown only while there is text. Once attached to a window, it puts a text
 * watcher and its own focus listener on the child EditText. Every text, focus, enable or error
 * change recomputes the tint, and text and focus changes also decide whether the clear icon and
 * its touch listener are present. A listener passed to setOnFocusChangeListener is stored and
 * called from the EditText's focus events, not from the layout's.
 */
package com.albedor.tpmw.branding.widget;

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

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.albedor.tpmw.branding.R;
import com.albedor.tpmw.branding.colors.BrandingColors;
import com.albedor.tpmw.branding.colors.ThemeColors;

/**
 * icon - the icon that is shown at the start of the text field
 * clearIcon - the icon that shows up at the end of the text field while it is focused and not empty;
 * tapping it clears the text
 */
public class IconTextInputLayout extends TextInputLayout {

    /**
     * Clears the text when a finger lifts over the end icon. It is installed only while the clear
     * icon is shown and removed as soon as it is hidden.
     */
    private static final class ClearIconTouchListener implements View.OnTouchListener {

        private EditText editText;
        private int iconWidth;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The hit area spans iconWidth pixels before the end padding, e.g. view width 400,
                // right padding 16, icon width 24 gives iconStart 360. In a right-to-left layout
                // it spans iconWidth pixels after the left padding.
                boolean rtl = editText.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                int iconStart = editText.getWidth() - editText.getPaddingRight() - iconWidth;
                // In a right-to-left layout with left padding 16 and icon width 24, iconEnd is 40,
                // so a lift at x up to 40 clears the text. The hit area includes the padding on
                // the icon's side.
                int iconEnd = editText.getPaddingLeft() + iconWidth;
                if (rtl ? motionEvent.getX() <= iconEnd : motionEvent.getX() >= iconStart) {
                    // Clearing fires the text watcher, which sees empty text and so removes the
                    // clear icon and this listener.
                    editText.setText("");
                    // Consuming the lift keeps the EditText from treating it as a tap; any other
                    // event returns false and is handled normally.
                    return true;
                }
            }
            return false;
        }

        private ClearIconTouchListener(EditText editText, int iconWidth) {
            this.editText = editText;
            this.iconWidth = iconWidth;
        }
    }

    /**
     * On each change it refreshes the toggle first, then the clear icon, then the tint. The tint
     * reaches the icons that updateClearIcon has just set.
     */
    private class TextChangeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updatePasswordToggle();
            updateClearIcon();
            updateTint();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * A single instance is added to the EditText once the layout is attached.
     */
    private TextChangeWatcher textWatcher = new TextChangeWatcher();

    /**
     * Kept here because the EditText's own focus listener is taken by this layout;
     * onEditTextFocusChanged calls this one after updating the icons.
     */
    private View.OnFocusChangeListener focusChangeListener;
    private Drawable passwordToggleIcon;
    private Drawable icon;
    private Drawable clearIcon;

    public IconTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Removes the Material error icon, so an error shows in the field only through the error
        // tint chosen in updateTint.
        setErrorIconDrawable(null);
    }

    public void setClearIcon(@DrawableRes int clearDrawableRes) {
        // Resource 0 means no clear icon; updateClearIcon then shows only the start icon.
        clearIcon = (clearDrawableRes != 0) ? ContextCompat.getDrawable(getContext(), clearDrawableRes) : null;
        updateClearIcon();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Tint depends on the enabled state, so it is recomputed after the change.
        updateTint();
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
        // A new or cleared error message changes which tint wins, so the tint is recomputed.
        updateTint();
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        super.setErrorEnabled(enabled);
        updateTint();
    }

    public void setIcon(@DrawableRes int iconDrawableRes) {
        icon = (iconDrawableRes != 0) ? ContextCompat.getDrawable(getContext(), iconDrawableRes) : null;
        // updateClearIcon sets the start drawable along with the end one, so it is the call that
        // shows the new icon.
        updateClearIcon();
    }

    @Override
    public void setOnFocusChangeListener(android.view.View.OnFocusChangeListener onFocusChangeListener) {
        // Does not call super: the listener fires for focus changes of the EditText and receives
        // the EditText as its view.
        focusChangeListener = onFocusChangeListener;
    }

    public void setPasswordVisibilityToggle(@DrawableRes int passwordToggleDrawableRes) {
        // Takes effect only on the next text change, when updatePasswordToggle runs from the
        // watcher.
        passwordToggleIcon = ContextCompat.getDrawable(getContext(), passwordToggleDrawableRes);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // getEditText is null if the layout has no EditText child; the tint call below also checks
        // this.
        EditText editText = getEditText();
        if (editText != null) {
            editText.addTextChangedListener(textWatcher);
            // Replaces any focus listener set directly on the EditText.
            editText.setOnFocusChangeListener((v, hasFocus) ->
                    onEditTextFocusChanged(editText, v, hasFocus));
        }
        updateTint();
    }

    private void updateClearIcon() {
        EditText editText = getEditText();
        if (editText != null) {
            // The clear icon appears only if one was set, the field is focused and the text is
            // non-empty; losing focus or emptying the text hides it.
            if (clearIcon != null && editText.isFocused() && !editText.getText().toString().equals("")) {
                editText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, clearIcon, null);
                // Setting drawables with intrinsic bounds has just sized clearIcon, so this width
                // is its intrinsic width.
                int iconWidth = clearIcon.getBounds().width();
                editText.setOnTouchListener(new ClearIconTouchListener(editText, iconWidth));
            } else {
                editText.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
                // Without the listener, taps at the end of the field go to the EditText as usual.
                editText.setOnTouchListener(null);
            }
        }
    }

    private void onEditTextFocusChanged(EditText editText, View v, boolean hasFocus) {
        updateClearIcon();
        updateTint();
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(editText, hasFocus);
        }
    }

    private void updateTint() {
        EditText editText = getEditText();
        if (editText != null) {
            @ColorInt int tintColor;
            // Priority is disabled, then error, then focused, then normal. A focused field showing
            // an error gets the error color; a disabled field with an error gets the disabled
            // color.
            if (!isEnabled()) {
                tintColor = ThemeColors.resolveAttr(getContext(), R.attr.tpmwColorTextFieldDisabled);
            } else if (isErrorEnabled() && getError() != null) {
                tintColor = BrandingColors.error(getContext());
            } else if (editText.isFocused()) {
                tintColor = ThemeColors.resolveAttr(getContext(), R.attr.tpmwColorTextFieldActivated);
            } else {
                tintColor = ThemeColors.resolveAttr(getContext(), R.attr.tpmwColorTextFieldNormal);
            }

            // A single-color list gives the same tint in every drawable state.
            ColorStateList tintList = ColorStateList.valueOf(tintColor);

            //only tint editText, not whole layout
            TextViewCompat.setCompoundDrawableTintList(editText, tintList);
            setPasswordVisibilityToggleTintList(tintList);

            if (icon != null) {
                // Tinting the drawables directly also colors icons set after the compound tint
                // list was applied.
                this.icon.setTint(tintColor);
            }
            if (clearIcon != null) {
                this.clearIcon.setTint(tintColor);
            }

        }
    }

    private void updatePasswordToggle() {
        EditText editText = getEditText();
        if (editText != null && passwordToggleIcon != null) {
            // With empty text the toggle is disabled and its drawable cleared; any text brings
            // back the stored drawable.
            if (editText.getText().toString().isEmpty()) {
                setPasswordVisibilityToggleEnabled(false);
                setPasswordVisibilityToggleDrawable(null);
            } else {
                setPasswordVisibilityToggleEnabled(true);
                setPasswordVisibilityToggleDrawable(passwordToggleIcon);
            }
        }
    }
}
