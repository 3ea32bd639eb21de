/*
 * Wraps the tpmw_fragment_range_input layout: an apply button, a currency amount view, an error
 * text, labels and values for the minimum and maximum, a seek bar, an editable value field and its
 * label, all under a ConstraintLayout. inflate creates the tree and forwards it to bind, which
 * resolves the ten children in field order before building the object. A missing ID stops the
 * lookups at that point and surfaces as a NullPointerException with the ID's resource name. There
 * is no single-argument inflate, so callers always pass a parent argument, possibly null.
 */
package com.albedor.tpmw.core.app.presentation.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.currency.view.CurrencyAmountView;

public final class RangeInputBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button apply;

  /**
   * Bound from R.id.currencyCode rather than an ID matching this field's name, so currencyCode is
   * the layout entry that must exist.
   */
  @NonNull
  public final CurrencyAmountView currencyAmount;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView maximumLabel;

  @NonNull
  public final TextView maximumValue;

  @NonNull
  public final TextView minimumLabel;

  @NonNull
  public final TextView minimumValue;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final EditText value;

  @NonNull
  public final TextView valueLabel;

  private RangeInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button apply,
      @NonNull CurrencyAmountView currencyAmount, @NonNull TextView error,
      @NonNull TextView maximumLabel, @NonNull TextView maximumValue,
      @NonNull TextView minimumLabel, @NonNull TextView minimumValue,
      @NonNull AppCompatSeekBar seekBar, @NonNull EditText value, @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.apply = apply;
    this.currencyAmount = currencyAmount;
    this.error = error;
    this.maximumLabel = maximumLabel;
    this.maximumValue = maximumValue;
    this.minimumLabel = minimumLabel;
    this.minimumValue = minimumValue;
    this.seekBar = seekBar;
    this.value = value;
    this.valueLabel = valueLabel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is the ConstraintLayout root itself;
    // attaching, when requested, is the addView that follows.
    View root = inflater.inflate(R.layout.tpmw_fragment_range_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // id is rewritten before each search so the code after the block knows which lookup failed;
    // e.g. with currencyCode absent, apply succeeds, the second step breaks, and the message names
    // currencyCode.
    missingId: {
      id = R.id.apply;
      Button apply = rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.currencyCode;
      CurrencyAmountView currencyAmount = rootView.findViewById(id);
      if (currencyAmount == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = rootView.findViewById(id);
      if (error == null) {
        break missingId;
      }

      id = R.id.maximumLabel;
      TextView maximumLabel = rootView.findViewById(id);
      if (maximumLabel == null) {
        break missingId;
      }

      id = R.id.maximumValue;
      TextView maximumValue = rootView.findViewById(id);
      if (maximumValue == null) {
        break missingId;
      }

      id = R.id.minimumLabel;
      TextView minimumLabel = rootView.findViewById(id);
      if (minimumLabel == null) {
        break missingId;
      }

      id = R.id.minimumValue;
      TextView minimumValue = rootView.findViewById(id);
      if (minimumValue == null) {
        break missingId;
      }

      id = R.id.seekBar;
      AppCompatSeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.value;
      EditText value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      id = R.id.valueLabel;
      TextView valueLabel = rootView.findViewById(id);
      if (valueLabel == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new RangeInputBinding((ConstraintLayout) rootView, apply, currencyAmount, error,
          maximumLabel, maximumValue, minimumLabel, minimumValue, seekBar, value, valueLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
