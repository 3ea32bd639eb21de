package com.albedor.tpmw.core.app.presentation.information.presenter;

import com.albedor.tpmw.core.errors.CoreException;

/**
 * A view that renders the contents of an information activity.
 */
public interface InfoView {

    /**
     * Show given string resource as Html content.
     * @param stringRes the id of the string resource to show as Html page.
     */
    void showStringResource(final int stringRes);

    /**
     * Show given content as a html page.
     * @param html the content to display as html page.
     */
    void showHtml(final String html);

    /**
     * An Error occurred while loading the content to display.
     * @param e the exception thrown while loading the html content.
     */
    void showError(CoreException e);

}
