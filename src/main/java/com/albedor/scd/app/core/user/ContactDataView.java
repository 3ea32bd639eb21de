package com.albedor.scd.app.core.user;

import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;

/**
 * View that shows user's data.
 */
public interface ContactDataView extends ErrorView {

    /**
     * Used to present the given user contactdata.
     *
     * @param userDataModel The data to be displayed
     */
    void showUserData(UserDataModel userDataModel);

    /**
     * Used to present the address section of the View.
     *
     * @param userDataModel The data to be displayed
     */
    void showAddress(UserDataModel userDataModel);
}
