package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.view.View;

/**
 * Shows one icon for each remaining count and hides the rest.
 * 
 */
final class LifeIconUpdater implements Runnable {

	private DefenceGameActivity activity;
	
	LifeIconUpdater(DefenceGameActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		// The ten icons must exist. A count of 0 or less hides them all, and a count of 10 or more
		// shows them all.
		for (int i = 0; i < 10; i++) {
			activity.bulletIcons[i].setVisibility(
				(i < activity.enemiesLeft ? View.VISIBLE : View.INVISIBLE 
			));
		}
	}
}
