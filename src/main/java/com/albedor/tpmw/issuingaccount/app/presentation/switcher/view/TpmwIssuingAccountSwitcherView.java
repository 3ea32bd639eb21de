/*
 * Gives BaseSwitcherView a factory that builds one row per switcher item, each showing its account
 * through a TpmwIssuingAccountImageView.
 */
package com.albedor.tpmw.issuingaccount.app.presentation.switcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.albedor.tpmw.core.app.presentation.switcher.base.BaseSwitcherView;
import com.albedor.tpmw.core.app.presentation.switcher.base.Switcher;
import com.albedor.tpmw.issuingaccount.app.R;
import com.albedor.tpmw.issuingaccount.app.presentation.image.view.TpmwIssuingAccountImageView;

/**
 * Issuing account switcher view which shows each account with a
 * {@link TpmwIssuingAccountImageView}.
 */
public class TpmwIssuingAccountSwitcherView extends BaseSwitcherView {

    public TpmwIssuingAccountSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Switcher.ItemViewFactory createItemViewFactory() {
        // Each call inflates a fresh row without attaching it to the parent, which leaves
        // attaching to the caller, then resets the image view before binding it to the item and
        // its listener.
        return (inflater, parent, item, listener) -> {
            final View itemView = inflater.inflate(R.layout.tpmw_layout_issuing_account_switcher_item, parent, false);

            final TpmwIssuingAccountImageView imageView = itemView.findViewById(R.id.accountImage);
            imageView.reset();
            imageView.bind(item, listener);
            return itemView;
        };
    }
}
