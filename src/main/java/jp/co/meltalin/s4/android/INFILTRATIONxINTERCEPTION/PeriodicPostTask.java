package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import java.util.TimerTask;

/**
 * Posts a LifeShowRunnable to the activity's handler on each run.
 * 
 */
final class PeriodicPostTask extends TimerTask {
	
	final DefenceGameActivity activity;
	
	PeriodicPostTask(DefenceGameActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		// Runs on the timer thread, so UI work is posted to the handler instead of run here.
		activity.handler.post(new LifeShowRunnable(this));
	}
}
