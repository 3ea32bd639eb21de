/*
 * Wraps an inflated button and a progress bar in a frame so a confirm action can switch between a
 * clickable labelled button and a spinner. The label comes from the android:text attribute or from
 * setText and is cached, because showProgress blanks the button text and showButton restores the
 * cached label.
 */
package com.albedor.scd.app.presentation.selfservices;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.albedor.scd.app.binding.ButtonProgressBinding;
import com.swisscard.prod.R;

public class ScdConfirmProgressButton extends FrameLayout {
   private final ButtonProgressBinding binding;
   /**
    * The label kept in memory so showButton can put it back after showProgress clears the button.
    */
   private CharSequence text;

   public ScdConfirmProgressButton(final Context context, final AttributeSet attrs) {
      this(context, attrs, 0);
   }

   private String readTextAttribute(final Context context, final AttributeSet set) {
      // Reads only android:text; an absent value becomes an empty string, and the TypedArray is
      // recycled after use.
      final TypedArray attributes = context.obtainStyledAttributes(set, new int[]{android.R.attr.text}, 0, 0);
      final CharSequence text = attributes.getText(0);
      final String textString = text != null ? text.toString() : "";
      attributes.recycle();
      return textString;
   }

   public void showButton() {
      binding.button.setText(text);
      setClickable(true);
      binding.button.setClickable(true);
      binding.progressBar.setVisibility(GONE);
   }

   public void showProgress() {
      // Both the frame and the inner button stop taking clicks while the spinner shows.
      setClickable(false);
      binding.button.setText("");
      binding.button.setClickable(false);
      binding.progressBar.setVisibility(VISIBLE);
   }

   @Override
   public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
      binding.button.setEnabled(enabled);
   }

   @Override
   public void setOnClickListener(final View.OnClickListener onClickListener) {
      super.setOnClickListener(onClickListener);
      // The listener goes on both the frame and the inner button, so a tap on either one triggers
      // it.
      binding.button.setOnClickListener(onClickListener);
   }

   public void setText(final String text) {
      binding.button.setText(text);
      // Reads the text back from the button so the cache holds what the button actually shows; for
      // the int overload that is the resolved resource string.
      this.text = binding.button.getText();
   }

   public ScdConfirmProgressButton(final Context context, final AttributeSet attrs, final int defStyle) {
      super(context, attrs, defStyle);
      binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_confirm_progress_button, this, true);
      text = readTextAttribute(context, attrs);
      binding.button.setText(text);
      binding.progressBar.setVisibility(GONE);
   }

   public void setText(final int text) {
      binding.button.setText(text);
      this.text = binding.button.getText();
   }
}
