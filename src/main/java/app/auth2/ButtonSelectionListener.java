package app.auth2;

import app.auth.AuthButton;

/**
 * Told when a button of an auth request is selected.
 */
interface ButtonSelectionListener {
    void onButtonSelected(AuthButton button);
}
