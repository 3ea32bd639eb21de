/*
 * Wraps a button and a progress spinner in one frame. It picks one of six inflated layouts from a
 * styleable button type and loads the label through Localization. startLoading hides the label,
 * shows the spinner and blocks clicks; stopLoading puts back the saved label. The label field
 * follows every setText so stopLoading can restore it. Enabled state and click listeners are
 * copied onto the inner button.
 */
package com.albedor.tpmw.core.app.presentation.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class ProgressButton extends FrameLayout {

  private final ProgressBar progressBar;
  private final AppCompatButton button;
  private CharSequence label;

  public ProgressButton(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ProgressButton(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);

    // Read before inflating because it decides which layout supplies the button and the spinner.
    int buttonType = readButtonType(context, attrs);

    String text = readTextAttribute(context, attrs);

    View rootView;
    // Types 0 to 4 pick the secondary text, secondary small, secondary, primary text and primary
    // small layouts. Any other value, including the default 5 used when the attribute is absent,
    // gives the full primary layout.
    switch (buttonType) {

      case 0:
        rootView = inflate(context, R.layout.layout_secondary_text_progress_button, this);
        break;
      case 1:
        rootView = inflate(context, R.layout.layout_secondary_progress_button_small, this);
        break;
      case 2:
        rootView = inflate(context, R.layout.layout_secondary_progress_button, this);
        break;
      case 3:
        rootView = inflate(context, R.layout.layout_primary_text_progress_button, this);
        break;
      case 4:
        rootView = inflate(context, R.layout.layout_primary_progress_button_small, this);
        break;
      default:
        rootView = inflate(context, R.layout.layout_primary_progress_button, this);
    }


    button = rootView.findViewById(R.id.button);
    progressBar = rootView.findViewById(R.id.progressBar);
    button.setText(text);
    label = text;
    progressBar.setVisibility(GONE);
    // Must run after button is assigned, because the overridden setEnabled forwards to button and
    // would otherwise hit a null field.
    readEnabledAttribute(context, attrs);
  }

  private void readEnabledAttribute(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.enabled}, 0, 0);
    setEnabled(a.getBoolean(0, true));
    a.recycle();
  }

  private String readTextAttribute(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text}, 0, 0);
    // -1 marks a text attribute that is missing or not a resource. Only resource ids are shown,
    // resolved through Localization, so a literal string in the layout gives an empty label.
    int res = a.getResourceId(0, -1);
    final String text;
    if (res != -1) {
      text = Localization.getString(res);
    } else {
      text = "";
    }
    a.recycle();
    return text;
  }

  private int readButtonType(Context context, AttributeSet attrs) {
    TypedArray a = context.getTheme().obtainStyledAttributes(
      attrs,
      R.styleable.ProgressButton,
      0,
      0);

    int buttonType;
    try {
      buttonType = a.getInt(R.styleable.ProgressButton_buttonType, 5);
    } finally {
      a.recycle();
    }
    return buttonType;
  }

  public void stopLoading() {
    button.setText(label);
    setClickable(true);
    button.setClickable(true);
    progressBar.setVisibility(GONE);
  }

  public void startLoading() {
    ProgressButton.this.setClickable(false);
    button.setText("");
    button.setClickable(false);
    progressBar.setVisibility(VISIBLE);
  }

  @Override
  public boolean performClick() {
    // While loading, the inner button is unclickable, so a programmatic click on the frame is
    // dropped and returns false.
    return button.isClickable() && super.performClick();
  }

  @Override
  public void setEnabled(final boolean enabled) {
    super.setEnabled(enabled);
    button.setEnabled(enabled);
  }

  @Override
  public void setOnClickListener(final OnClickListener l) {
    super.setOnClickListener(l);
    // Set on both views: the inner button handles its own touches and the frame handles
    // performClick, and both reach the same listener.
    button.setOnClickListener(l);
  }

  public void setText(final String text) {
    button.setText(text);
    // Reads the text back from the button so that stopLoading restores whatever text is now set.
    label = button.getText();
  }

  public void setText(final int resId) {
    button.setText(Localization.getString(resId));
    label = button.getText();
  }
}
