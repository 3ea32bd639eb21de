/*
 * Inflates one plain text input row into a given container, prefilled with a value, and wraps it
 * as an InputField for a ConfigBase. create applies the hint and icon, an optional clear icon, a
 * length cap and a numeric or text input type, and may add a helper button that shows only while
 * the field is empty. The field then reads, clears, enables and flags its text, and it forwards
 * Next key presses and text changes to the form's callbacks. Unlike the password row, flagging an
 * error leaves the text in place.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.LoginItemInputBinding;
import com.albedor.tpmw.authentication.app.config.ConfigBase;
import com.albedor.tpmw.core.app.presentation.helper.HelperViewFactory;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;
import org.apache.commons.lang3.StringUtils;

/**
 * Represents a text field within the login form.
 */
public final class TextField extends InputField<ConfigBase> {

  private final TextInputLayout inputLayout;
  private final TextInputEditText editText;
  private final AppCompatButton helperView;

  private TextField(ConfigBase configModel, TextInputLayout inputLayout,
                    TextInputEditText editText, @Nullable AppCompatButton helperView) {
    super(configModel);
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.helperView = helperView;
  }

  public static TextField create(ViewGroup row, ConfigBase model, String value) {
    Context context = row.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToParent is true, so the row is appended to the container in call order.
    LoginItemInputBinding row1Binding = LoginItemInputBinding.inflate(inflater, row, true);

    row1Binding.textInputLayout.setHint(Localization.getString(model.name()));
    row1Binding.textInputLayout.setIcon(model.getImage());
    if (model.isClearable()) {
      row1Binding.textInputLayout.setClearIcon(R.drawable.tpmw_ic_clear);
    }
    row1Binding.textInputEditText.setText(value);
    row1Binding.textInputEditText.setFilters(
        new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())}
    );
    // Numeric models get the number keyboard and all others get plain text, with no password
    // masking in either case.
    row1Binding.textInputEditText.setInputType(
        model.isNumeric() ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT
    );

    // Stays null without a helper config; setEnabled skips it in that case.
    AppCompatButton helper = null;

    // The helper's visibility follows StringUtils.isEmpty on each text change. This watcher is added after
    // setText, so the initial visibility is set from the prefilled text directly.
    if (model.getShowButtonIfEmpty().isPresent()) {
      helper = HelperViewFactory.create(context, model.getShowButtonIfEmpty().get());
      row1Binding.buttonContainer.addView(helper);
      // An empty prefill shows the helper at once; a non-empty one hides it until the text is
      // deleted.
      helper.setVisibility(
          StringUtils.isEmpty(row1Binding.textInputEditText.getText()) ? View.VISIBLE : View.GONE
      );
      row1Binding.buttonContainer.setVisibility(View.VISIBLE);

      final AppCompatButton capturedHelper = helper;

      row1Binding.textInputEditText.addTextChangedListener(new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
          if (StringUtils.isEmpty(s)) {
            capturedHelper.setVisibility(View.VISIBLE);
          } else {
            capturedHelper.setVisibility(View.GONE);
          }
        }
      });
    } else {
      // Without a helper the container is emptied and collapsed so that it takes no space.
      row1Binding.buttonContainer.removeAllViews();
      row1Binding.buttonContainer.setVisibility(View.GONE);
    }

    return new TextField(
        model,
        row1Binding.textInputLayout,
        row1Binding.textInputEditText,
        helper
    );
  }

  private boolean handleEditorAction(InputField.EditorActionCallback cb, TextView v,
                                     int actionId, KeyEvent event) {
    // Only Next triggers login, and only if the model allows it; false leaves the action to its
    // default handling.
    if (actionId == EditorInfo.IME_ACTION_NEXT && getModel().isKeyboardTriggersLogin()) {
      return cb.onEditorAction();
    }

    return false;
  }

  @Override
  public void clear() {
    editText.setText("");
  }

  @Override
  public String readValue() {
    Editable editable = editText.getText();
    // Null text is read as an empty string.
    return editable != null ? editable.toString() : "";
  }

  @Override
  public void setEnabled(boolean enabled) {
    inputLayout.setEnabled(enabled);
    editText.setEnabled(enabled);
    if (helperView != null) {
      helperView.setEnabled(enabled);
    }
  }

  @Override
  public void setError(boolean isError) {
    // A blank message puts the layout in its error state without visible text; an empty one
    // clears it.
    inputLayout.setError(isError ? " " : "");
  }

  @Override
  public void setEditorActionCallback(InputField.EditorActionCallback cb) {
    // The lambda captures cb, so a later call replaces this listener with a new one.
    editText.setOnEditorActionListener(
        (v, actionId, event) -> handleEditorAction(cb, v, actionId, event)
    );
  }

  @Override
  public void setTextChangedCallback(InputField.TextChangeCallback cb) {
    // Each call adds another watcher instead of replacing the previous one.
    editText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        cb.onTextChanged();
      }
    });
  }
}
