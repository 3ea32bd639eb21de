package com.albedor.tpmw.authentication.app.presentation.appauthentication.launch.view.fields;

import com.albedor.tpmw.authentication.app.config.CredentialConfig;

/**
 * This represents an input field of a certain type.
 */
public abstract class InputField<C extends CredentialConfig> {

  /**
   * Empties the shown input.
   */
  public abstract void clear();

  /**
   * Reads raw value of this login field.
   *
   * @return the input value in plain
   */
  public abstract String readValue();

  /**
   * Update the enabled state of this field.
   */
  public abstract void setEnabled(boolean enabled);

  /**
   * Sets the error state if the given isError Boolean is {@code true}, otherwise clears any
   * existing error on this view.
   */
  public abstract void setError(boolean isError);

  /**
   * Sets an editor action callback, such as for the keyboard's action key.
   */
  public abstract void setEditorActionCallback(EditorActionCallback callback);

  /**
   * Sets a text change callback.
   */
  public abstract void setTextChangedCallback(TextChangeCallback callback);

  /**
   * This callback allows passing an user action to the top component.
   */
  public interface EditorActionCallback {

    /**
     * Called whenever a editor action is triggered.
     * Might be triggered multiple times.
     */
    boolean onEditorAction();
  }

  /**
   * This callback allows passing text changes to the top component.
   */
  public interface TextChangeCallback {

    /**
     * Called whenever this input's value changes.
     */
    void onTextChanged();
  }

  /**
   * Underlying config that has created this field.
   */
  private final C value;

  /**
   * Construct a new field for the given config.
   */
  /*package*/ InputField(C value) {
    // The config is fixed for the field's lifetime; getModel returns this same instance.
    this.value = value;
  }

  public C getModel() {
    return value;
  }
}
