/*
 * Abstract presenter contract for running an alternative authentication step, bound to an
 * AlternativeView through the shared base presenter.
 */
package com.albedor.tpmw.authentication.app.alternative;

import com.albedor.tpmw.authentication.flow.AuthFlowId;
import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class AlternativePresenter extends BasePresenter<AlternativeView> {

    public abstract void runAlternativeStep(AuthFlowId flowId);
}
