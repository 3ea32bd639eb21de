/*
 * Declares the presenter contract for picking one option by its key.
 */
package com.albedor.tpmw.authentication.app.selection;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class SelectionPresenter extends BasePresenter<SelectionView> {

    public abstract void select(String optionKey);

}
