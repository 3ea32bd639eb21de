/*
 * Inflates one masked secret input row into a given container and wraps it as an InputField for a
 * SecretConfigBase. create sets the hint and icon, an optional visibility toggle, a length cap and
 * a numeric or text password input type. It also blocks the text selection menu and may add a
 * helper button that shows only while the field is empty. The returned field reads, clears,
 * enables and flags its text, and it forwards keyboard action and text change events to the form's
 * callbacks. Flagging an error also wipes the entered secret.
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
import com.albedor.tpmw.authentication.app.config.SecretConfigBase;
import com.albedor.tpmw.core.app.presentation.helper.HelperViewFactory;
import com.albedor.tpmw.core.app.presentation.util.NoActionModeCallback;
import com.albedor.tpmw.core.app.presentation.util.SimpleTextWatcher;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;
import org.apache.commons.lang3.StringUtils;

/**
 * Represents a password field within the login form.
 */
public final class PasswordField extends InputField<SecretConfigBase> {

  private final TextInputLayout inputLayout;
  private final TextInputEditText editText;
  private final AppCompatButton helperView;

  private PasswordField(SecretConfigBase configModel, TextInputLayout inputLayout,
                        TextInputEditText editText, @Nullable AppCompatButton helperView) {
    super(configModel);
    this.inputLayout = inputLayout;
    this.editText = editText;
    this.helperView = helperView;
  }

  public static PasswordField create(ViewGroup row, SecretConfigBase model) {
    Context context = row.getContext();
    LayoutInflater inflater = LayoutInflater.from(context);
    // attachToParent is true, so the row is appended to the container and repeated calls stack
    // rows in call order.
    LoginItemInputBinding row1Binding = LoginItemInputBinding.inflate(inflater, row, true);

    row1Binding.textInputLayout.setHint(Localization.getString(model.name()));
    row1Binding.textInputLayout.setIcon(model.getImage());

    if (model.isPasswordVisibilityToggleEnabled()) {
      row1Binding.textInputLayout.setPasswordVisibilityToggle(
          R.drawable.tpmw_img_password_input_toggle
      );
    }

    // The filter caps the text at the model's max length; with a max of 6, a seventh typed or
    // pasted character is dropped.
    row1Binding.textInputEditText.setFilters(
        new InputFilter[]{new InputFilter.LengthFilter(model.getMaxLength())}
    );

    // set numeric keyboard and input rules if numeric secret
    if (model.isNumeric()) {
      // NUMBER_VARIATION_PASSWORD masks digits on a number keyboard, and NO_SUGGESTIONS keeps the
      // keyboard from offering suggestions for the secret.
      int flags = InputType.TYPE_CLASS_NUMBER
          | InputType.TYPE_NUMBER_VARIATION_PASSWORD
          | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
      row1Binding.textInputEditText.setInputType(flags);
    } else {
      int flags = InputType.TYPE_CLASS_TEXT
          | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
          | InputType.TYPE_TEXT_VARIATION_PASSWORD;
      row1Binding.textInputEditText.setInputType(flags);
    }

    // get rid of selection options
    row1Binding.textInputEditText.setCustomSelectionActionModeCallback(new NoActionModeCallback());

    // Stays null when no helper is configured; setEnabled checks for that.
    AppCompatButton helper = null;

    // The helper logic matches TextField: visibility follows StringUtils.isEmpty, starting with the first text
    // change.
    if (model.getShowButtonIfEmpty().isPresent()) {
      helper = HelperViewFactory.create(context, model.getShowButtonIfEmpty().get());
      row1Binding.buttonContainer.addView(helper);
      row1Binding.buttonContainer.setVisibility(View.VISIBLE);

      // The anonymous watcher below can only capture an effectively final variable, so this copy
      // is needed.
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

    return new PasswordField(
        model,
        row1Binding.textInputLayout,
        row1Binding.textInputEditText,
        helper
    );
  }

  private boolean handleEditorAction(InputField.EditorActionCallback cb, TextView v,
                                     int actionId, KeyEvent event) {
    // Only the Next action triggers login, and only when the model allows it. Returning false lets
    // the default handling of the action run.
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
    // getText may return null, so an empty string is returned in that case.
    return editable != null ? editable.toString() : "";
  }

  @Override
  public void setEnabled(boolean enabled) {
    // The layout, edit text and helper are toggled together so that no part stays tappable while
    // the form is locked.
    inputLayout.setEnabled(enabled);
    editText.setEnabled(enabled);
    if (helperView != null) {
      helperView.setEnabled(enabled);
    }
  }

  @Override
  public void setError(boolean isError) {
    // A blank message puts the layout in its error state without visible text; on error the
    // focus and the entered secret are cleared as well. An empty message clears the error.
    if (isError) {
      inputLayout.setError(" ");
      inputLayout.clearFocus();
      clear();
    } else {
      inputLayout.setError("");
    }
  }

  @Override
  public void setEditorActionCallback(EditorActionCallback cb) {
    editText.setOnEditorActionListener(
        (v, actionId, event) -> handleEditorAction(cb, v, actionId, event)
    );
  }

  @Override
  public void setTextChangedCallback(TextChangeCallback cb) {
    // Each call adds another watcher instead of replacing one, so the helper watcher from create
    // keeps working.
    editText.addTextChangedListener(new SimpleTextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        cb.onTextChanged();
      }
    });
  }
}
