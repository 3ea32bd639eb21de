/*
 * Inflates a fixed layout into this frame and shows one line of text in it. The first text comes
 * from the styleable text attribute. It can later be replaced by a plain string or by a resource
 * resolved through Localization.
 */
package com.albedor.tpmw.core.app.presentation.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

public class TextProgressView extends FrameLayout {

  private TextView textView;

  public TextProgressView(final Context context, final AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TextProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
    super(context, attrs, defStyle);

    View rootView = inflate(context, R.layout.tpmw_layout_line_text_progress, this);
    textView = rootView.findViewById(R.id.text);
    textView.setText(readText(context, attrs));
  }

  /**
   * Returns an empty string when attrs is null, the typed array is null or the attribute is unset,
   * so the TextView never gets null here.
   */
  private String readText(final Context context, final AttributeSet attrs) {
    String text = "";
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextProgressView);
      if (typedArray != null) {
        String t = typedArray.getString(R.styleable.TextProgressView_text);
        if (t != null) {
          text = t;
        }
        typedArray.recycle();
      }
    }
    return text;
  }

  public void setText(final String text) {
    textView.setText(text);
  }

  public void setText(int resId) {
    // Resolved through Localization rather than by the TextView from the resource id.
    textView.setText(Localization.getString(resId));
  }
}
