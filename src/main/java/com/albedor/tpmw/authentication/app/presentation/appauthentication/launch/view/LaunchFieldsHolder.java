/*
 * Holds the ordered input fields of a login form and applies form-wide actions to each of them:
 * clearing secrets, enabling, error highlighting, and installing editor-action and text-change
 * callbacks. It also splits the current values by the secret flag of each field's
 * CredentialConfig, putting them into a plain BiometryAuthRequest and a secret BiometryAuthResult
 * keyed by config id.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import com.albedor.tpmw.authentication.app.config.CredentialConfig;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.InputField;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;
import com.albedor.tpmw.authentication.model.BiometryAuthResult;

import org.apache.commons.lang3.StringUtils;

import java.util.List;

abstract class LaunchFieldsHolder {

    private List<InputField> fields;

    LaunchFieldsHolder(List<InputField> fields) {
        this.fields = fields;
    }

    /**
     * Only fields whose config is secret are cleared; plain values stay in place.
     */
    void clearSecrets() {
        for (InputField field : fields) {
            if (field.getModel().isSecret()) {
                field.clear();
            }
        }
    }

    /**
     * Example: with a non-secret field of id user and a secret one of id pin, only the user value
     * goes here and only the pin value goes into collectSecretValues.
     */
    BiometryAuthRequest collectPlainValues() {
        BiometryAuthRequest.BiometryAuthRequestBuilder builder = BiometryAuthRequest.builder();

        for (InputField field : fields) {
            CredentialConfig config = field.getModel();

            if (!config.isSecret())
                builder.put(config.getId(), field.readValue());
        }

        return builder.build();
    }

    BiometryAuthResult collectSecretValues() {
        BiometryAuthResult.BiometryAuthResultBuilder builder = BiometryAuthResult.builder();

        for (InputField field : fields) {
            CredentialConfig config = field.getModel();

            if (config.isSecret())
                builder.put(config.getId(), field.readValue());
        }

        return builder.build();
    }

    /**
     * Returns false at the first field for which StringUtils.isEmpty returns true. With zero fields it returns
     * true.
     */
    boolean allFieldsValid() {
        for (InputField field : fields) {
            if (StringUtils.isEmpty(field.readValue())) {
                return false;
            }
        }

        return true;
    }

    // BEHAVIOUR APPLICATION

    void setEditable(boolean editable) {
        for (InputField f : fields) {
            f.setEnabled(editable);
        }
    }

    void setHighlighted(boolean highlighted) {
        for (InputField field : fields) {
            field.setError(highlighted);
        }
    }

    /**
     * Every field gets the same callback instance, so an editor action on any field triggers the
     * same form-wide handler.
     */
    void applyState(InputField.EditorActionCallback submitState) {
        for (InputField field : fields) {
            field.setEditorActionCallback(submitState);
        }
    }

    /**
     * Installing a new callback here is how LaunchButtonsController switches what typing does to
     * the login button.
     */
    void applyListener(InputField.TextChangeCallback textChangeListener) {
        for (InputField field : fields) {
            field.setTextChangedCallback(textChangeListener);
        }
    }
}
