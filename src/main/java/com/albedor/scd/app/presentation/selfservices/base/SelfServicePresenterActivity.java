/*
 * Ties one presenter to the activity's lifetime. onCreate builds it, attaches the view from
 * createView, then calls initViews, so views can already use getPresenter. onDestroy detaches it
 * and clears it, so getPresenter returns null before onCreate and after onDestroy.
 */
package com.albedor.scd.app.presentation.selfservices.base;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.albedor.scd.app.core.base.BaseToolbarActivity;
import com.albedor.scd.app.core.base.ErrorView;
import com.albedor.tpmw.core.common.presenter.Presenter;

public abstract class SelfServicePresenterActivity<B extends ViewDataBinding, V extends ErrorView, P extends Presenter<V>> extends BaseToolbarActivity<B> {
  private P presenter;

  protected abstract void initViews();

  protected abstract V createView();

  protected abstract P createPresenter();

  protected P getPresenter() {
    return this.presenter;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.presenter = createPresenter();
    this.presenter.attach(createView());
    initViews();
  }

  @Override
  protected void onDestroy() {
    // The null check stops detach from running when onCreate never set the presenter.
    if (this.presenter != null)
     {
      this.presenter.detach();
      this.presenter = null;
    }
    super.onDestroy();
  }
}
