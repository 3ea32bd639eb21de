/*
 * Error view that also receives countdown updates, each carrying one long value.
 */
package com.albedor.scd.app.presentation.deviceregistration.request;

import com.albedor.scd.app.core.base.ErrorView;

public interface RequestCallback extends ErrorView {
    void onCountdownTick(long j);
}
