/*
 * Observes a RequestResult for SplashActivity and acts on its state's ordinal. Ordinal 1 clears
 * the LoginManager flag and replaces the splash with LoginV2Activity. Ordinal 2 clears the flag
 * and fires the poster fragment's skip callback. A null result, a null state or any other ordinal
 * does nothing.
 */
package app.auth.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.Observer;

import app.auth.poster.PosterFragment;
import app.login.LoginManager;
import app.resources5.R;
import app.net.client.RequestResult;

import com.ralranix.agri.auth.ui.LoginV2Activity;
import com.ralranix.agri.auth.ui.SplashActivity;
import com.ralranix.cloud.util.RequestState;

public final class SplashStateObserver<T> implements Observer {
	public final SplashActivity activity;

	public SplashStateObserver(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onChanged(Object value) {
		RequestResult result = (RequestResult) value;
		RequestState requestState = result != null ? result.state : null;
		if(requestState != null) {
			switch(requestState.ordinal()) {
			case 1:
				LoginManager.INSTANCE.loggedIn = false;
				// The login screen starts first, and then the splash finishes so it is not left on
				// the back stack.
				Activity current = this.activity;
				Intent loginIntent = new Intent(current.getApplicationContext(), LoginV2Activity.class);
				current.startActivity(loginIntent);
				current.finish();
				break;
			case 2:
				LoginManager.INSTANCE.loggedIn = false;
				// The refreshed token is saved, so the poster's skip now takes its valid-token branch:
				// the saved login is copied into LoginManager, then the home opens.
				PosterFragment poster = (PosterFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.fl_poster);
				poster.skipCallback.onSkip();
			}
		}

	}
}
