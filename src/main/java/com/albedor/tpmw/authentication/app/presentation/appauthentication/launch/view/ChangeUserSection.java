/*
 * Builds the login form for a recurring user: it replaces whatever is in the login state layout
 * with an inflated recurring-login view, shows a change-user button when the config enables it,
 * and shows the value of the first passwordless credential as the identifier. Only secret
 * credentials get input fields, and the LaunchFieldsHolder base manages them. collectPlainValues
 * returns the request passed to create unchanged, so the identifying values come from that request
 * and not from typing. setEditable also toggles the change-user button so it follows the fields.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.LoginRecurrentBinding;
import com.albedor.tpmw.authentication.app.binding.LoginScreenBinding;
import com.albedor.tpmw.authentication.app.config.CredentialConfig;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.config.SecretConfigBase;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.InputField;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.PasswordField;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.ArrayList;
import java.util.List;

final class ChangeUserSection extends LaunchFieldsHolder {

  private final BiometryAuthRequest formData;
  private final Button changeUserButton;

  private ChangeUserSection(List<InputField> fields,
                            BiometryAuthRequest formData,
                            Button changeUserButton) {
    super(fields);
    this.formData = formData;
    this.changeUserButton = changeUserButton;
  }

  static ChangeUserSection create(LoginScreenBinding bindings,
                                  LoginConfig config,
                                  BiometryAuthRequest formData,
                                  View.OnClickListener onChangeUserTapped) {
    // Clearing first keeps the recurring view as the only child, so a second call to create does
    // not stack another form.
    bindings.loginStateLayout.removeAllViews();
    // attachToParent is true, so the inflated view is added to the login state layout at once.
    LoginRecurrentBinding binding = LoginRecurrentBinding.inflate(
        LayoutInflater.from(bindings.loginStateLayout.getContext()),
        bindings.loginStateLayout,
        true
    );

    binding.changeUserButton.setText(Localization.getString(R.string.auth_login_changeUserAction));

    // if change user button is disabled, hide it.
    if (config.isEnabled()) {
      binding.changeUserButton.setVisibility(View.VISIBLE);
      binding.changeUserButton.setOnClickListener(onChangeUserTapped);
    } else {
      binding.changeUserButton.setVisibility(View.GONE);
    }

    // This is null when no credential is passwordless or the request has no value for its id; the
    // identifier line is then hidden.
    String value = findValue(config, formData);
    binding.identifierText.setVisibility(value == null ? View.GONE : View.VISIBLE);
    binding.identifierText.setText(value);

    List<InputField> fields = buildFields(binding.fieldsLayout, config);

    return new ChangeUserSection(fields, formData, binding.changeUserButton);
  }

  /**
   * Walks the configs in order and keeps only SecretConfigBase entries, each inflated into the
   * layout as a PasswordField. For example, configs [text, secret] produce one field.
   */
  private static List<InputField> buildFields(LinearLayout layout, LoginConfig config) {
    List<InputField> fields = new ArrayList<>();
    for (CredentialConfig model : config.getConfigs()) {
      if (model instanceof SecretConfigBase) {
        fields.add(PasswordField.create(layout, (SecretConfigBase) model));
      }
    }
    return fields;
  }

  @Nullable
  private static String findValue(LoginConfig config, BiometryAuthRequest data) {
    for (CredentialConfig model : config.getConfigs()) {
      if (model.isPasswordless()) {
        return data.getValues().get(model.getId());
      }
    }

    return null;
  }

  @Override
  BiometryAuthRequest collectPlainValues() {
    return formData;
  }

  @Override
  void setEditable(boolean editable) {
    super.setEditable(editable);
    changeUserButton.setEnabled(editable);
  }
}
