/*
 * Runnable that calls showDialog(1) on its AttackGameActivity, which creates the activity's
 * managed dialog with id 1 on first use, then reuses and displays it.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * ダイアログを表示するRunnable
 */
final class ShowDialogRunnable implements Runnable {
	private AttackGameActivity activity;

	/**
	 * コンストラクタ
	 * @param parent
	 */
	ShowDialogRunnable(final AttackGameActivity parent) {
		activity = parent;
	}

	@Override
	public void run() {
		activity.showDialog(1);
	}

}
