/*
 * Adds a toolbar with an up arrow to the binding activity base. Setting a title installs the
 * toolbar as the support action bar and enables home-as-up, and the up button is routed to
 * onBackPressed, so it is blocked whenever back presses are disabled.
 */
package com.albedor.scd.app.core.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarActivity<B extends ViewDataBinding> extends BaseBindingActivity<B> {
    public BaseToolbarActivity() {
    }

    private void configureToolbar(Toolbar toolbar) {
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // An action bar exists once a toolbar has been configured; up then behaves exactly like
        // back.
        if (this.getSupportActionBar() != null) {
            this.onBackPressed();
            return true;
        } else {
            // Without an action bar, default up navigation applies.
            return super.onSupportNavigateUp();
        }
    }

    protected void setToolbarTitle(Toolbar toolbar, int titleId) {
        toolbar.setTitle(titleId);
        this.configureToolbar(toolbar);
    }

    protected void setToolbarTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        this.configureToolbar(toolbar);
    }
}
