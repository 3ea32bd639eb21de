/*
 * Abstract presenter for a HelpView that leaves content loading and refreshing to subclasses.
 */
package com.albedor.scd.app.presentation.help;

import com.albedor.tpmw.core.common.presenter.BasePresenter;

public abstract class HelpPresenter extends BasePresenter<HelpView> {

	public abstract void loadContent();

	public abstract void refresh();
}
