/*
 * Hides or toggles the soft keyboard through the system InputMethodManager, with a window token
 * taken from the activity's focused view, from a given view, or passed in directly. Each method is
 * stateless and looks up the manager from the context on every call.
 */
package com.albedor.tpmw.core.app.presentation.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {
    private static View getFocusedView(Activity activity) {
        return activity.getCurrentFocus();
    }

    /**
     * Does nothing when the activity is null or no view has focus, since the focused view supplies
     * the window token that the hide request needs.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager inputManager = getInputMethodManager(activity);
        View focusedView = getFocusedView(activity);
        if (inputManager != null && focusedView != null) {
            inputManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    public static void hideKeyboardFromView(Context context, View parentView) {
        if (context == null || parentView == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(parentView.getWindowToken(), 0);
        }
    }

    private static InputMethodManager getInputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Shows the keyboard for the given window if hidden and hides it if shown; it is shown
     * implicitly, and hidden only if it was not shown explicitly.
     */
    public static void toggleKeyboard(Context context, IBinder windowToken) {
        InputMethodManager imm = getInputMethodManager(context);
        imm.toggleSoftInputFromWindow(windowToken, InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
