/*
 * Shows a dialog telling the user this app instance was deleted, and sends both the dialog's
 * action button and the back button to the session presenter's refresh. onCreate creates and
 * attaches the presenter before the dialog is built, and onDestroy detaches it before the
 * superclass teardown, so refresh calls made while the activity is alive reach an attached
 * presenter.
 */
package com.albedor.tpmw.authentication.app.presentation.deletedappinstance.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.feature.session.factory.SessionPresenterFactory;
import com.albedor.tpmw.authentication.app.feature.session.presenter.SessionPresenter;
import com.albedor.tpmw.core.app.presentation.ui.dialog.DialogFactory;
import com.albedor.tpmw.core.app.presentation.ui.activity.BaseLaunchStepActivity;
import com.albedor.tpmw.dynamiclocalization.sdk.Localization;

/**
 * Activity informing the user that this app instance was deleted.
 */
public class DeletedAppInstanceActivity extends BaseLaunchStepActivity {

    /**
     * Assigned in onCreate; onBackPressed, dismiss and onDestroy use it without a null check.
     */
    private SessionPresenter presenter;

    /**
     * Creates an intent to start this activity.
     *
     * @param context the context to create the intent with
     * @return the intent to start the activity
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, DeletedAppInstanceActivity.class);
    }

    private void setUpView() {
        // Texts are looked up through Localization when the dialog is built, and the positive
        // button calls dismiss, which only asks the presenter to refresh, the same as back.
        showDialog(
                DialogFactory.create()
                        .setTitle(Localization.getString(R.string.auth_deletedAppInstance_title))
                        .setMessage(Localization.getString(R.string.auth_deletedAppInstance_description))
                        .setPositiveButton(
                                DialogFactory.DialogBuilder.newButton()
                                        .setText(Localization.getString(R.string.auth_deletedAppInstance_action))
                                        .setAction(this::dismiss)
                                        .build()
                        )
                        .build()
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = SessionPresenterFactory.create();
        presenter.attach(this);

        setUpView();
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so back does not finish this activity; it only triggers a session
        // refresh.
        presenter.refresh();
    }

    @Override
    protected void onDestroy() {
        // Detach runs before super.onDestroy so the presenter lets go of this activity while it is
        // still being torn down.
        presenter.detach();
        super.onDestroy();
    }

    private void dismiss() {
        presenter.refresh();
    }

}
