package com.albedor.scd.app.core.user;

import com.albedor.scd.app.core.base.BasePresenter;

/**
 * Presenter controlling the ContactData related functionality.
 */
public abstract class ContactDataPresenter extends BasePresenter<ContactDataView> {

    /**
     * Retrieve the user's data from cache if available, fetch them from the cloud if not.
     */
    public abstract void loadInitialData();

    /**
     * To be called whenever the "Address" item is clicked. This is used
     * to fetch the data from cloud instead of using the ones from the local cache.
     */
    public abstract void onAddressClick();
}
