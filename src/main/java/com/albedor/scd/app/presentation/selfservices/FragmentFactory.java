package com.albedor.scd.app.presentation.selfservices;

import androidx.fragment.app.Fragment;

/**
 * Creates the fragment of a self-service widget.
 */
public interface FragmentFactory {

    /**
     * The implementations here return a new fragment on each call.
     */
    Fragment createFragment();
}
