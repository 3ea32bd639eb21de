package com.albedor.tpmw.core.app.presentation.help.config;

import android.os.Parcelable;

import com.albedor.tpmw.core.app.presentation.util.StringConfig;

/**
 * Configuration for the help screen, passed to HelpActivity as a Parcelable extra. Any getter may
 * return null; HelpViewBinder then shows a default text or hides the related control.
 */
public abstract class HelpConfig implements Parcelable {
    /**
     * Optional: the subtitle
     * If no value is given, a default will be shown
     *
     * @return the subtitle
     */
    public abstract StringConfig getTitle();

    /**
     * Optional: a top text
     * If no value is given, a default will be shown
     *
     * @return the top text
     */
    public abstract StringConfig getTopDescription();

    /**
     * Optional: the bottom text
     * If no value is given, a default will be shown
     *
     * @return the content of the paragraph
     */
    public abstract StringConfig getBottomDescription();

    /**
     * Optional: the support phone number to call
     * If no value is given, the call button will not be shown.
     *
     * @return the phone number
     */
    public abstract StringConfig getPhoneNumber();

    /**
     * Optional: the support email address to write to
     * If no value is given, the email button will not be shown
     *
     * @return the email address
     */
    public abstract StringConfig getEmail();

    /**
     * Optional: the subject of the support email
     *
     * @return the subject to be added or null
     */
    public abstract StringConfig getEmailSubject();

    /**
     * Optional: the text to be shown in the link to a support page
     * If no value is given then the getSupportUrl() will be shown
     *
     * @return the text of link
     */
    public abstract StringConfig getSupportUrlDisplayText();

    /**
     * Optional: the link to a support page with further information
     * If no value is given, the link will not be shown
     *
     * @return the link
     */
    public abstract StringConfig getSupportUrl();
}
