/*
 * The show methods come in two groups: options loading, load error and options for fetching the
 * choices, then loading, error and result for submitting one.
 */
package com.albedor.tpmw.authentication.app.selection;

import com.albedor.tpmw.authentication.flow.AuthStepResult;
import com.albedor.tpmw.authentication.selection.SelectionOptions;
import com.albedor.tpmw.core.errors.CoreException;

import java.util.List;

public interface SelectionView {

    void showOptionsLoading();

    void showLoadError(CoreException error);

    void showOptions(List<SelectionOptions.Option> options);

    void showLoading();

    void showError(CoreException error);

    void showResult(AuthStepResult result);

}
