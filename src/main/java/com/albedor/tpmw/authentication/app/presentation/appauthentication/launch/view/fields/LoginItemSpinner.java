/*
 * Turns a text input layout into a read-only dropdown: its EditText is made non-editable and
 * non-focusable, and a tap opens a PopupMenu listing the localized option values. Each menu item's
 * id is its index in the options list, and onMenuItemClick uses that id to map a tap back to an
 * option. Selecting an entry, by tap or by code, stores it, writes its localized text and fires
 * the selection callback. setupEditText must run before the EditText is used; it runs on attach
 * and from setSpinnerEntries, and any open menu is dismissed on detach.
 */
package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.PopupMenu;

import com.albedor.tpmw.authentication.app.config.OptionListConfig;
import com.albedor.tpmw.branding.widget.IconTextInputLayout;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Custom spinner, aka dropdown, aka combo.
 *
 * <p>Shows a simple {@link PopupMenu} inside of an {@link IconTextInputLayout}.</p>
 */
public class LoginItemSpinner extends IconTextInputLayout {

  private final Logger logger = LoggerFactory.getLogger(getClass());

  /**
   * Input field associated with this spinner.
   */
  private EditText editText;

  /**
   * Currently visible menu, if any.
   */
  @Nullable
  private PopupMenu popupMenu;

  /**
   * Last item that was chosen by the user, or programmatically.
   */
  @Nullable
  private OptionListConfig.Option selectedEntry;

  /**
   * Notified after every selectEntry call, including programmatic ones and the re-selection done
   * in setupEditText.
   */
  @Nullable
  private SelectionCallback callback;

  public LoginItemSpinner(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Item id and order both equal the option's index, so the third option gets id 2 and a click
   * maps straight back into the list.
   */
  private void populateMenu(PopupMenu popup, List<OptionListConfig.Option> options) {
    for (int i = 0; i < options.size(); i++) {
      popup.getMenu().add(0, i, i, Localization.getString(options.get(i).getValue()));
    }
  }

  private void dismissMenu() {
    if (popupMenu != null) {
      popupMenu.dismiss();
      popupMenu = null;
    }
  }

  private boolean onMenuItemClick(List<OptionListConfig.Option> options, MenuItem item) {
    int optionIndex = item.getItemId();

    // Ids outside the list are rejected. The menu is dismissed either way, but only a valid index
    // returns true to mark the click as handled.
    if (optionIndex < 0 || optionIndex >= options.size()) {
      logger.debug("Item id exceeded range of spinner entries. ItemId [{}], Spinner Entry [{}]",
          optionIndex, options.size());
      dismissMenu();
    } else {
      selectEntry(options.get(optionIndex));
      dismissMenu();
      return true;
    }

    return false;
  }

  private void showMenu(List<OptionListConfig.Option> options, View anchor) {
    showPopupMenu(options);
  }

  private void bindMenuClicks(PopupMenu popup, List<OptionListConfig.Option> options) {
    popup.setOnMenuItemClickListener(item -> onMenuItemClick(options, item));
  }

  private void setupEditText() {
    editText = getEditText();
    // Fails with a NullPointerException when the layout holds no EditText.
    Objects.requireNonNull(editText, "Edit text is null. Have you added it in the layout?");

    // TYPE_NULL, together with disabled focus, selection and cursor, keeps the keyboard from
    // appearing, so the field reacts only to clicks.
    editText.setInputType(InputType.TYPE_NULL);
    editText.setMaxLines(1);
    editText.setFocusable(false);
    editText.setFocusableInTouchMode(false);
    editText.setLongClickable(false);
    editText.setTextIsSelectable(false);
    editText.setCursorVisible(false);

    // Restores the shown text for an earlier selection, which fires the callback again; with no
    // selection any old text is cleared.
    if (selectedEntry != null) {
      selectEntry(selectedEntry);
    } else {
      editText.setText("");
    }
  }

  private void showPopupMenu(List<OptionListConfig.Option> options) {
    // Only one menu is kept open; an earlier one is dismissed before the new one replaces it.
    dismissMenu();

    popupMenu = new PopupMenu(getContext(), editText);
    populateMenu(popupMenu, options);
    bindMenuClicks(popupMenu, options);
    popupMenu.show();
  }

  /**
   * Clears the text shown in the spinner.
   */
  protected void clearText() {
    // Only the text is cleared; selectedEntry keeps its value.
    editText.setText("");
  }

  public void selectEntry(OptionListConfig.Option entry) {
    selectedEntry = entry;
    editText.setText(Localization.getString(entry.getValue()));
    if (callback != null) {
      callback.onSelected();
    }
  }

  @Nullable
  public OptionListConfig.Option getSelectedEntry() {
    return selectedEntry;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    setupEditText();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    dismissMenu();
  }

  public void setCallback(SelectionCallback callback) {
    this.callback = callback;
  }

  /**
   * Initialize the dropdown with the relevant list of options.
   */
  @UiThread
  public void setSpinnerEntries(List<OptionListConfig.Option> options) {
    setupEditText();

    // A single option is selected at once and no click listener is set, so no menu ever opens.
    // Otherwise a tap on the field opens the menu.
    if (options.size() == 1) {
      selectEntry(options.get(0));
    } else {
      editText.setOnClickListener(v -> showMenu(options, v));
    }
  }

  public interface SelectionCallback {
    /**
     * Notifies when an item of the spinner is selected.
     */
    void onSelected();
  }
}
