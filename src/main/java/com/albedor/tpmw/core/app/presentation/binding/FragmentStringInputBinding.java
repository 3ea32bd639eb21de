/*
 * Gives typed access to the text field container, its edit text and the apply button of the string
 * input fragment layout. inflate creates the view tree and passes it to bind, which looks up the
 * three children by id in a fixed order and casts the root to LinearLayout; a missing child ends
 * in an exception naming it.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.albedor.tpmw.core.app.presentation.R;

/**
 * Typed handles to the views of tpmw_fragment_string_input: the text field and the apply button.
 */
public final class FragmentStringInputBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout valueContainer;

  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final Button applyButton;

  private FragmentStringInputBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout valueContainer, @NonNull TextInputEditText valueInput, @NonNull Button applyButton) {
    this.rootView = rootView;
    this.valueContainer = valueContainer;
    this.valueInput = valueInput;
    this.applyButton = applyButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStringInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is added only by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.tpmw_fragment_string_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStringInputBinding bind(@NonNull View rootView) {
    // The first view missing from the layout is reported by its resource name.
    int id;
    // Lookups run container, input, button; the first null leaves id at that view's id and jumps
    // past the return, so with both valueInput and applyButton absent only valueInput is named.
    missingId: {
      id = R.id.valueContainer;
      TextInputLayout valueContainer = rootView.findViewById(id);
      if (valueContainer == null) {
        break missingId;
      }

      id = R.id.valueInput;
      // The generic findViewById casts to the declared type, so a view with this id of another
      // class fails here with ClassCastException rather than yielding null.
      TextInputEditText valueInput = rootView.findViewById(id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout fails even when all
      // three children exist.
      return new FragmentStringInputBinding((LinearLayout) rootView, valueContainer, valueInput, applyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
