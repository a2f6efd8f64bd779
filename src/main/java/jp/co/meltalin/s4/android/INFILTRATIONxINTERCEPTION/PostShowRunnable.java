/*
 * Runnable that sets owner.activity.b to VISIBLE; GameTimerTask posts it to the activity handler
 * so that this runs off the timer thread.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.view.View;

/**
 * インジケータ表示を戻すRunnable
 */
final class PostShowRunnable implements Runnable {
	private GameTimerTask owner;

	PostShowRunnable(GameTimerTask objectOwner) {
		owner = objectOwner;
	}

	@Override
	public void run() {
		owner.activity.b.setVisibility(View.VISIBLE);
	}

}
