/*
 * Presenter contract for HuaweiCheckView, whose start() begins the malicious apps scan.
 */
package com.albedor.tpmw.core.app.presentation.verify.huawei;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class HuaweiCheckPresenter extends BasePresenter<HuaweiCheckView> {

  public abstract void start();
}
