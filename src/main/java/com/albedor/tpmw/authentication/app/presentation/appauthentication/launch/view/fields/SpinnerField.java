/*
 * Wraps a LoginItemSpinner as an InputField for an option list config. create inflates the spinner
 * into the row, fills it with the options and preselects the option whose label equals the given
 * value. The value read back is the selected option's label, or an empty string when none is
 * chosen. Option changes reach the form through the spinner's selection callback, and keyboard
 * actions are not supported.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.binding.LoginItemSpinnerBinding;
import com.albedor.tpmw.authentication.app.config.OptionListConfig;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Represents a spinner field within the login form.
 */
public final class SpinnerField extends InputField<OptionListConfig> {

  private final LoginItemSpinner spinner;

  private SpinnerField(OptionListConfig model, LoginItemSpinner spinner) {
    super(model);
    this.spinner = spinner;
  }

  public static SpinnerField create(ViewGroup row, OptionListConfig model, String value) {
    LoginItemSpinnerBinding binding = LoginItemSpinnerBinding.inflate(
        LayoutInflater.from(row.getContext()),
        row,
        true
    );

    binding.spinner.setHint(Localization.getString(model.name()));
    // Entries are set before preselection, and a lone option is already selected here, before any
    // callback is attached.
    binding.spinner.setSpinnerEntries(model.getOptions());

    // Every option whose label matches is selected in turn, so with duplicate labels the last one
    // wins. A null or unmatched value leaves nothing selected unless there is only one option.
    for (OptionListConfig.Option option : model.getOptions()) {
      if (option.getLabel().equals(value)) {
        binding.spinner.selectEntry(option);
      }
    }
    // Puts the model's image on the left and the expand arrow on the right.
    binding.editText.setCompoundDrawablesWithIntrinsicBounds(model.getImage(), 0,
        R.drawable.tpmw_ic_expand, 0);

    return new SpinnerField(model, binding.spinner);
  }

  @Override
  public void clear() {
    spinner.clearText();
  }

  @Override
  public String readValue() {
    OptionListConfig.Option selectedEntry = spinner.getSelectedEntry();
    return selectedEntry != null ? selectedEntry.getLabel() : "";
  }

  @Override
  public void setEnabled(boolean enabled) {
    spinner.setEnabled(enabled);
  }

  @Override
  public void setError(boolean isError) {
    // A blank message puts the layout in its error state without visible text; an empty one
    // clears it.
    spinner.setError(isError ? " " : "");
  }

  @Override
  public void setEditorActionCallback(EditorActionCallback cb) {
    // this implementation does not support any editor action
  }

  @Override
  public void setTextChangedCallback(TextChangeCallback cb) {
    // Each selection, by tap or by code, is reported as a text change.
    spinner.setCallback(cb::onTextChanged);
  }
}
