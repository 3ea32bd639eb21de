/*
 * Turns a FullScreenError description into a full-screen page. onCreate asks the subclass for the
 * screen once, after the base class has set itself up. It then either closes at once or hands the
 * screen to showScreen, which fills the toolbar, image, texts and the two buttons of the binding.
 * Each bind helper sets visibility in both branches, so a view ends up visible or gone whatever
 * the layout's default is.
 */
package com.albedor.scd.app.core.error;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.albedor.scd.app.binding.ScrollableConfirmLayoutBinding;
import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.swisscard.prod.R;

/**
 * Full-screen error (or result) screen. Subclasses describe what to show in
 * {@link #buildErrorScreen()}; this class puts it on the scrollable confirm layout. A screen
 * that builds nothing (null) closes at once.
 */
public abstract class BaseErrorActivity extends BaseToolbarActivity<ScrollableConfirmLayoutBinding> {

    protected abstract FullScreenError buildErrorScreen();

    @Override
    protected int getLayoutId() {
        return R.layout.scd_activity_full_screen_error;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FullScreenError screen = buildErrorScreen();
        // The return after finish is needed, because showScreen would otherwise dereference the
        // null screen.
        if (screen == null) {
            logger.error("No error screen to show, closing");
            finish();
            return;
        }
        showScreen(screen);
    }

    private void showScreen(FullScreenError screen) {
        ScrollableConfirmLayoutBinding binding = getBinding();
        // The toolbar becomes the action bar before its navigation icon is set; a screen that is
        // not cancelable leaves the icon untouched.
        setSupportActionBar(binding.toolbar);
        if (screen.isCancelable()) {
            // The close icon finishes the screen like the back key.
            binding.toolbar.setNavigationIcon(R.drawable.scd_ic_ab_close);
            binding.toolbar.setNavigationOnClickListener(view -> onBackPressed());
        }
        bindImage(binding.iconImage, screen.getLogo());
        bindText(binding.titleText, screen.getTitle());
        bindText(binding.descriptionText, screen.getDescription());
        // The subtitle is hidden on every screen, as FullScreenError has no subtitle value.
        binding.subtitleText.setVisibility(View.GONE);
        // A null button, the confirm button included, hides its view; a tap calls perform, which
        // does nothing for a button built without an action.
        bindButton(binding.confirmButton, screen.getConfirmButton());
        bindButton(binding.supportButton, screen.getSecondaryButton());
    }

    private static void bindImage(ImageView view, int drawableId) {
        // Resource id 0 is the builder's default, so a logo that was never set hides the image.
        if (drawableId == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setImageResource(drawableId);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void bindText(TextView view, int textId) {
        if (textId == 0) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(textId);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void bindButton(Button view, FullScreenErrorButton button) {
        if (button == null) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setText(button.getName());
        view.setOnClickListener(clicked -> button.perform());
        view.setVisibility(View.VISIBLE);
    }
}
