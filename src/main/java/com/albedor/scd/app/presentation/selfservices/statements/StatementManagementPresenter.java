/*
 * Declares the statement-management presenter: subclasses load an account's current delivery
 * setting and submit a new one.
 */
package com.albedor.scd.app.presentation.selfservices.statements;

import android.content.Context;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class StatementManagementPresenter extends BasePresenter<StatementManagementView> {

  public abstract void loadStatement(Context context, String accountId);

  public abstract void submit(String accountId, String newSetting);
}
