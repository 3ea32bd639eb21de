/*
 * Builds the standard login form. It clears the state layout, inflates the initial login layout
 * into it, and creates one InputField for each CredentialConfig in the login config, in config
 * order. Text and spinner fields are prefilled from the request's values by config id, and
 * password fields start empty. The fields are handed to LaunchFieldsHolder, which supplies all
 * later behaviour.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.albedor.tpmw.authentication.app.binding.LoginScreenBinding;
import com.albedor.tpmw.authentication.app.binding.LoginInitialBinding;
import com.albedor.tpmw.authentication.app.config.ConfigBase;
import com.albedor.tpmw.authentication.app.config.CredentialConfig;
import com.albedor.tpmw.authentication.app.config.LoginConfig;
import com.albedor.tpmw.authentication.app.config.OptionListConfig;
import com.albedor.tpmw.authentication.app.config.SecretConfigBase;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.InputField;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.PasswordField;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.SpinnerField;
import com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields.TextField;
import com.albedor.tpmw.authentication.model.BiometryAuthRequest;

import java.util.ArrayList;
import java.util.List;

final class LaunchFieldsSection extends LaunchFieldsHolder {

    private LaunchFieldsSection(List<InputField> fields) {
        super(fields);
    }

    static LaunchFieldsSection createSection(LoginScreenBinding binding, LoginConfig config, BiometryAuthRequest initialRequest) {
        // Removing old views first stops a rebuild from stacking a second form; inflating with
        // attach set to true adds the new layout to loginStateLayout.
        binding.loginStateLayout.removeAllViews();
        LoginInitialBinding loginInitial = LoginInitialBinding.inflate(LayoutInflater.from((binding.loginStateLayout).getContext()),
                binding.loginStateLayout, true);
        return new LaunchFieldsSection(createFields(loginInitial.loginLayout, config, initialRequest));
    }

    /**
     * The type checks run in the order ConfigBase, OptionListConfig, SecretConfigBase, so a config
     * matching more than one takes the first branch; any other type throws IllegalStateException.
     */
    private static InputField createField(LinearLayout parent, CredentialConfig config, BiometryAuthRequest initialRequest) {
        if (config instanceof ConfigBase) {
            ConfigBase configBase = (ConfigBase) config;
            // A missing id falls back to an empty string, so an empty request gives a blank field.
            return TextField.create(parent, configBase, initialRequest.getValues().getOrDefault(config.getId(), ""));
        } else if (config instanceof OptionListConfig) {
            OptionListConfig optionListConfig = (OptionListConfig) config;
            return SpinnerField.create(parent, optionListConfig, initialRequest.getValues().getOrDefault(config.getId(), ""));
        } else if (config instanceof SecretConfigBase) {
            SecretConfigBase secretConfig = (SecretConfigBase) config;
            // Secret fields are never prefilled from the request.
            return PasswordField.create(parent, secretConfig);
        } else {
            throw new IllegalStateException("Unknown instance of CredentialConfig: " + config.getClass());
        }
    }

    private static List<InputField> createFields(LinearLayout parent, LoginConfig config, BiometryAuthRequest initialRequest) {
        List<InputField> fields = new ArrayList<>();

        // Creates one field per config, so an empty config list yields no fields, and for that
        // form allFieldsValid returns true.
        for (CredentialConfig field : config.getConfigs()) {
            fields.add(createField(parent, field, initialRequest));
        }

        return fields;
    }

}
