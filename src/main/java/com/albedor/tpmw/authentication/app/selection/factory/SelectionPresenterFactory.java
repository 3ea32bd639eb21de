/*
 * Builds a selection presenter for one auth step, wired to the selection manager obtained through
 * AuthApp.getDependency().
 */
package com.albedor.tpmw.authentication.app.selection.factory;

import com.albedor.tpmw.authentication.app.AuthApp;
import com.albedor.tpmw.authentication.app.selection.SelectionPresenter;
import com.albedor.tpmw.authentication.app.selection.impl.SelectionPresenterImpl;
import com.albedor.tpmw.authentication.flow.AuthStep;
import com.albedor.tpmw.authentication.selection.SelectionManager;

public final class SelectionPresenterFactory {

    public static SelectionPresenter create(AuthStep step) {
        // Each call returns a new presenter; the manager is looked up again every time.
        SelectionManager manager = AuthApp.getDependency().getSelectionManager();
        return new SelectionPresenterImpl(step, manager);
    }

}
