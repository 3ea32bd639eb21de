/*
 * Observable holder for one SingleRequestModel; each setModel, including the one the constructor
 * makes, calls notifyChange so bound expressions read the new model.
 */
package com.albedor.scd.app.presentation.customviews.singlerequest;

import androidx.databinding.BaseObservable;

import com.albedor.scd.app.presentation.customviews.singlerequest.model.SingleRequestModel;

public class SingleRequestViewModel extends BaseObservable {
    private SingleRequestModel model;

    public SingleRequestViewModel(SingleRequestModel model) {
        this.setModel(model);
    }

    public SingleRequestModel getModel() {
        return this.model;
    }

    public void setModel(SingleRequestModel value) {
        this.model = value;
        this.notifyChange();
    }
}
