/*
 * Callback a view implements so presenters can display an ErrorState.
 */
package com.albedor.scd.app.core.base;

import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState;

public interface ErrorView {
    void showError(ErrorState errorState);
}
