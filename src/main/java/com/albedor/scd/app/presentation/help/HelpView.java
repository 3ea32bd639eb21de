/*
 * Callbacks a help screen implements: show a loading state, show the user's contact data and show
 * a list of help item strings.
 */
package com.albedor.scd.app.presentation.help;

import com.albedor.scd.app.presentation.contactdata.model.UserDataModel;

import java.util.List;

public interface HelpView {

	void showLoading();

	void showContactData(UserDataModel item);

	void showHelpItems(List<String> helpItems);

}
