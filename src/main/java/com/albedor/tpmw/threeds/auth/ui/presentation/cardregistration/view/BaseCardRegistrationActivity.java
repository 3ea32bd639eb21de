/*
 * Shared base for the card registration screens. onCreate fetches a presenter from
 * RegistrationFactory and attaches the subclass as its CardRegistrationView, and onDestroy
 * detaches it. Subclasses must call super.onCreate before using getPresenter, which returns null
 * until then.
 */
package com.albedor.tpmw.threeds.auth.ui.presentation.cardregistration.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.threeds.auth.ui.cardregistration.CardRegistrationPresenter;
import com.albedor.tpmw.threeds.auth.ui.cardregistration.CardRegistrationView;
import com.albedor.tpmw.threeds.auth.ui.feature.cardregistration.factory.RegistrationFactory;

/**
 * Base Activity for the presentation of the screen for device pairing.
 */
public abstract class BaseCardRegistrationActivity extends AppCompatActivity implements CardRegistrationView {

    private CardRegistrationPresenter presenter;

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation just finishes the screen, with no result set.
        finish();
        return true;
    }

    protected CardRegistrationPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = RegistrationFactory.getRegistrationPresenter();
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        presenter.detach();
        super.onDestroy();
    }

}
