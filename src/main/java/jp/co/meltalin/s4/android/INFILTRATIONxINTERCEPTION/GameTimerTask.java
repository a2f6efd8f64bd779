package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import java.util.TimerTask;

/**
 * ゲーム内タイマー
 */
final class GameTimerTask extends TimerTask {
	final AttackGameActivity activity;

	GameTimerTask(final AttackGameActivity parent) {
		activity = parent;
	}

	@Override
	public void run() {
		// TimerTask runs on the Timer's own thread, so view work is handed to handler.
		activity.handler.post(new PostShowRunnable(this));
	}

}
