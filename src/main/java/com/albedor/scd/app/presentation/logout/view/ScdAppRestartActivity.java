package com.albedor.scd.app.presentation.logout.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.scd.app.logout.factory.LogoutFactory;
import com.albedor.tpmw.core.app.presentation.util.AppRestarter;

/**
 * Started from the user tab's logout item: sends the logout in the background and restarts the app
 * from its launch activity, so the user has to sign in again.
 */
public final class ScdAppRestartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogoutFactory.create().logout();
        AppRestarter.restart(this);
        finish();
    }
}
