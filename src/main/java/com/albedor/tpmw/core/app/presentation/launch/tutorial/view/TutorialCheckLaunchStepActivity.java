/*
 * Hosts the tutorial as a launch step. onCreate sets the layout and attaches a presenter, whose
 * onTutorialShown callback adds a TutorialFragment built from the config extra into the container.
 * When that fragment calls close, the presenter's check runs and the activity finishes with
 * RESULT_OK. onAttachFragment wires the fragment's listener, covering both new and restored
 * fragments.
 */
package com.albedor.tpmw.core.app.presentation.launch.tutorial.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.common.base.Preconditions;
import com.albedor.tpmw.core.app.presentation.R;
import com.albedor.tpmw.core.app.presentation.tutorial.TutorialCheck;
import com.albedor.tpmw.core.app.presentation.tutorial.TutorialListener;
import com.albedor.tpmw.core.app.presentation.tutorial.factory.TutorialFactory;
import com.albedor.tpmw.core.app.presentation.tutorial.config.TpmwTutorialConfig;
import com.albedor.tpmw.core.app.presentation.tutorial.view.TutorialFragment;

public class TutorialCheckLaunchStepActivity extends AppCompatActivity
                implements TutorialListener, TutorialFragment.CloseListener {

    private TutorialCheck presenter;

    /**
     * The config goes in under the key "config", the same key onTutorialShown reads.
     */
    public static Intent createIntent(Context context, TpmwTutorialConfig tpmwTutorialConfig) {
        Intent intent = new Intent(context, TutorialCheckLaunchStepActivity.class);
        intent.putExtra("config", tpmwTutorialConfig);
        return intent;
    }

    @Override
    public void onAttachFragment(final Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof TutorialFragment) {
            ((TutorialFragment) fragment).setListener(this);
        }
    }

    @Override
    public void onTutorialShown() {
        // Fails fast with the same message if either the extras bundle or the config inside it is
        // null, then requires at least one page.
        final TpmwTutorialConfig tutorialConfig = Preconditions.checkNotNull(
                Preconditions.checkNotNull(getIntent().getExtras(),
                "Tutorial check launch step activity does not work without the config.").getParcelable("config"),
                "Tutorial check launch step activity does not work without the config.");
        Preconditions.checkArgument(!tutorialConfig.getPages().isEmpty(),
                "Tutorial must have at least one page.");

        // After a recreation the restored fragment stays, so no second one is added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, TutorialFragment.newInstance(tutorialConfig))
                .commit();
        }
        }

    @Override
    public void close() {
        // The presenter is told first, and the result is always RESULT_OK however the tutorial
        // ended.
        presenter.check();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the presenter is attached, since its callback adds a fragment
        // into R.id.container.
        setContentView(R.layout.tpmw_activity_tutorial);
        presenter = TutorialFactory.create();
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        // Detaches while the activity is still whole, before super.onDestroy.
        presenter.detach();
        super.onDestroy();
    }

}
