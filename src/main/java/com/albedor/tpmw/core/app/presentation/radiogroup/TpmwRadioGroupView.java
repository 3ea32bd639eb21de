package com.albedor.tpmw.core.app.presentation.radiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows {@link RadioItem}s as a group of radio buttons of which at most one is checked.
 */
public class TpmwRadioGroupView extends RadioGroup {

  private final List<RadioItem> items = new ArrayList<>();
  private final List<RadioButton> buttons = new ArrayList<>();
  private OnCheckChangedListener listener;

  public TpmwRadioGroupView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    setOnCheckedChangeListener(this::onButtonChecked);
  }

  /**
   * Replaces the items shown; none of them is checked afterwards.
   */
  public void setItems(List<RadioItem> newItems) {
    clearCheck();
    removeAllViews();
    items.clear();
    buttons.clear();
    for (RadioItem item : newItems) {
      RadioButton button = new RadioButton(getContext());
      button.setId(View.generateViewId());
      button.setText(item.getDescription().isPresent()
          ? item.getTitle() + "\n" + item.getDescription().get()
          : item.getTitle());
      addView(button);
      items.add(item);
      buttons.add(button);
    }
  }

  /**
   * Checks the button of the given item; an item not shown is ignored.
   */
  public void check(RadioItem item) {
    int index = items.indexOf(item);
    if (index >= 0) {
      check(buttons.get(index).getId());
    }
  }

  public Optional<RadioItem> getCheckedItem() {
    int checkedId = getCheckedRadioButtonId();
    for (int i = 0; i < buttons.size(); i++) {
      if (buttons.get(i).getId() == checkedId) {
        return Optional.of(items.get(i));
      }
    }
    return Optional.absent();
  }

  public void setOnCheckChangedListener(OnCheckChangedListener listener) {
    this.listener = listener;
  }

  private void onButtonChecked(RadioGroup group, int checkedId) {
    Optional<RadioItem> checked = getCheckedItem();
    if (listener != null && checked.isPresent()) {
      listener.onCheckChanged(checked.get());
    }
  }

  /**
   * Told about the item checked by the user or by {@link #check(RadioItem)}.
   */
  public interface OnCheckChangedListener {
    void onCheckChanged(RadioItem item);
  }
}
