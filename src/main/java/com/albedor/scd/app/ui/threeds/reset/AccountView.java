/*
 * View callbacks for loading, loaded and failure states, failure carrying a CoreError.
 */
package com.albedor.scd.app.ui.threeds.reset;

import com.albedor.tpmw.core.errors.CoreError;

public interface AccountView {
    void showLoading();

    void showLoaded();

    void showFailure(CoreError error);
}
