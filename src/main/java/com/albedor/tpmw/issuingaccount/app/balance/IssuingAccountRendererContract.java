/*
 * Single-method contract for drawing the account balance of a SyncRequest into a given container
 * with a given Context.
 */
package com.albedor.tpmw.issuingaccount.app.balance;

import android.content.Context;
import android.view.ViewGroup;

import com.albedor.tpmw.issuingaccount.app.ui.model.SyncRequest;

public interface IssuingAccountRendererContract {

    void render(final Context renderContext, final ViewGroup contentContainer,
                final SyncRequest syncRequest);
}
