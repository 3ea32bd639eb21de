/*
 * Blocks the app until it is updated. onCreate sets the layout, creates a TokenPresenter and
 * attaches this activity as its TokenView. When the presenter calls showToken with an app id, the
 * container is filled with a MandatoryUpdateFragment for that id. Back runs the default handling
 * and then starts AppTerminationActivity.
 */
package com.albedor.tpmw.authentication.app.presentation.mandatoryupdate.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.albedor.tpmw.authentication.app.R;
import com.albedor.tpmw.authentication.app.token.TokenPresenter;
import com.albedor.tpmw.authentication.app.token.TokenView;
import com.albedor.tpmw.authentication.app.token.factory.TokenPresenterFactory;
import com.albedor.tpmw.core.app.presentation.apptermination.AppTerminationActivity;

public class MandatoryUpdateActivity extends AppCompatActivity implements TokenView {

	private TokenPresenter presenter;

	public static Intent createIntent(Context context) {
		return new Intent(context, MandatoryUpdateActivity.class);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		startActivity(AppTerminationActivity.createIntent(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_mandatory_update);

		presenter = TokenPresenterFactory.create();
		presenter.attach(this);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the attach in onCreate and runs before super.onDestroy.
		presenter.detach();
		super.onDestroy();
	}

	@Override
	public void showToken(String appId) {
		MandatoryUpdateFragment fragment = MandatoryUpdateFragment.newInstance(appId);
		// replace swaps out whatever is already in the container, so repeated showToken calls
		// leave a single fragment.
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
	}

}
