/*
 * Click callback that an ItemAdapter item can use as its presenter. It receives the View that was
 * clicked.
 */
package com.albedor.scd.app.presentation.contactdata.model;

import android.view.View;

import com.albedor.scd.app.core.base.ItemAdapter;

public interface ContactDataClickListener extends ItemAdapter.ItemPresenter {
    void onClick(View view);
}
