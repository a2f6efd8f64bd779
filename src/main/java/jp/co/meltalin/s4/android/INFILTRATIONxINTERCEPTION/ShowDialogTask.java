/*
 * Runnable whose run asks the given DefenceGameActivity to show dialog 1, on whatever thread runs
 * it.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * Shows the activity's dialog with id 1.
 * 
 */
final class ShowDialogTask implements Runnable {
	
	private DefenceGameActivity activity;
	
	ShowDialogTask(DefenceGameActivity a) {
		activity = a;
	}
	
	@Override
	public final void run() {
		activity.showDialog(1);
	}
}
