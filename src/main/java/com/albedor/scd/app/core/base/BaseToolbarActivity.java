package com.albedor.scd.app.core.base;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class BaseToolbarActivity<B extends ViewDataBinding> extends BaseBindingActivity<B> {
    public BaseToolbarActivity() {
    }

    private void configureToolbar(Toolbar toolbar) {
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.W1();
        if (actionBar != null) {
            actionBar.s(true);
        }

    }

    @Override
    public boolean c2() {
        if (this.W1() != null) {
            this.onBackPressed();
            return true;
        } else {
            return super.c2();
        }
    }

    /**
     * Both overloads set the title and then install the toolbar.
     */
    protected void setToolbarTitle(Toolbar toolbar, int titleId) {
        toolbar.setTitle(titleId);
        this.configureToolbar(toolbar);
    }

    protected void setToolbarTitle(Toolbar toolbar, String title) {
        toolbar.setTitle(title);
        this.configureToolbar(toolbar);
    }
}
