/*
 * Abstract settings for the push screen: a title and a description, both string resource IDs that
 * must always be supplied.
 */
package com.albedor.tpmw.authentication.app.presentation.push.config;

import androidx.annotation.StringRes;

import com.albedor.tpmw.authentication.app.presentation.navigation.AuthFragment;

/**
 * Configuration of the push authentication screen.
 */
public abstract class PushAuthConfig implements AuthFragment.Config {

    @StringRes
    public abstract int getTitle();

    @StringRes
    public abstract int getDescription();
}
