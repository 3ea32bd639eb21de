/*
 * Shows the config's options as a radio list with an apply button, and reports the chosen key to a
 * listener when apply is pressed. The config arrives through the fragment arguments under
 * "selectionInputConfig" and is read in onViewCreated. The key that was selected at start is kept
 * apart from the radio state, so the apply button is enabled only when the current choice differs
 * from it. The host must call setListener before apply can be pressed.
 */
package com.albedor.tpmw.core.app.presentation.input.selection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.binding.SelectionInputBinding;
import com.albedor.tpmw.core.app.presentation.radiogroup.RadioItem;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.ArrayList;
import java.util.List;

public class SelectionInputFragment extends Fragment {

  private TpmwSelectionInputConfig config;
  private SelectionListener listener;
  /**
   * The key selected at start, copied from the config; it is never changed after onViewCreated.
   */
  private Optional<String> selectedKey;

  private SelectionInputBinding binding;

  /**
   * Utility method to create a Selection Input fragment that shows the given <code>options</code>
   * and the given <code>title</code>. The <code>selectedKey</code> can make one of the options
   * selected.
   *
   * @param selectionConfig a {@link TpmwSelectionInputConfig} which contains the selection input
   * request data.
   * @return a new Selection Input Fragment instance.
   */
  public static SelectionInputFragment newInstance(TpmwSelectionInputConfig selectionConfig) {
    final Bundle bundle = new Bundle();
    bundle.putParcelable("selectionInputConfig", selectionConfig);
    SelectionInputFragment fragment = new SelectionInputFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Prefers the radio group's checked item and falls back to the starting key. With nothing
   * checked, apply therefore reports the starting key, which may be absent.
   */
  private Optional<String> getCheckedKey() {
    Optional<RadioItem> optional = binding.options.getCheckedItem();
    if (optional.isPresent()) {
      return Optional.of(optional.get()
          .getKey());
    }
    return selectedKey;
  }

  private void bindListeners() {
    // Listeners are attached only after populateOptions, so the check made there for the starting
    // key does not reach onItemChecked.
    binding.options.setOnCheckChangedListener(this::onItemChecked);
    binding.apply.setText(Localization.getString(R.string.general_action_apply));
    binding.apply.setOnClickListener(this::onApplyClicked);
  }

  private void onItemChecked(RadioItem radioItem) {
    updateApplyButton();
  }

  private void onApplyClicked(View v) {
    // Uses listener with no null check, so setListener must have been called before the user can
    // press apply.
    listener.onOptionSelected(getCheckedKey());
  }

  /**
   * Example: with a starting key "b", checking "a" enables apply and checking "b" again disables
   * it. With no starting key and nothing checked, absent equals absent and the button stays
   * disabled.
   */
  private void updateApplyButton() {
    Optional<String> currentCheckedKey = getCheckedKey();
    if (currentCheckedKey.equals(selectedKey)) {
      binding.apply.setEnabled(false);
    } else {
      binding.apply.setEnabled(true);
    }
  }

  private void populateOptions() {
    binding.options.setVisibility(View.VISIBLE);
    List<TpmwSelectionInputConfig.Option> options = config.getOptions();
    List<RadioItem> radioItems = new ArrayList<>();
    for (TpmwSelectionInputConfig.Option option : options) {
      // An absent description becomes an empty string for the radio item.
      radioItems.add(RadioItem.create(option.getKey(), option.getTitle(),
          option.getDescription().or("")));
    }
    binding.options.setItems(radioItems);
    // Checks only the first item whose key matches the starting key; if keys repeat, later matches
    // are ignored.
    for (RadioItem item : radioItems) {
      if (selectedKey.equals(Optional.fromNullable(item.getKey()))) {
        binding.options.check(item);
        break;
      }
    }
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    binding = SelectionInputBinding
        .inflate(LayoutInflater.from(getContext()), container, false);
    return binding.getRoot();
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Both the arguments Bundle and the parcelable inside it must be present, otherwise a
    // NullPointerException with the given message is thrown.
    this.config = Preconditions.checkNotNull(
        Preconditions.checkNotNull(getArguments(), "The arguments cannot be null.")
            .getParcelable("selectionInputConfig"),
        "The selection input cannot be null.");
    this.selectedKey = config.getSelectedKey();
    // Order matters: options must be populated and the starting item checked before
    // updateApplyButton reads the checked state, and listeners come last.
    populateOptions();
    updateApplyButton();
    bindListeners();
  }

  public void setListener(SelectionListener listener) {
    this.listener = listener;
  }

  /**
   * Implemented by the host to receive the key when apply is pressed.
   */
  public interface SelectionListener {

    /**
     * Actions to be performed when a {@link TpmwSelectionInputConfig.Option}'s key is returned
     * after user selection.
     *
     * @param key {@link Optional} - the key of the checked option, or the initially selected key
     *            if no option is checked
     */
    void onOptionSelected(Optional<String> key);
  }
}
