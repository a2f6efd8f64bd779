package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.view.View;

/**
 * インジケータを非表示にするRunnable
 */
final class LifeHideRunnable implements Runnable {
	private DefenceGameThread owner;

	/**
	 * コンストラクタ
	 * @param parent
	 */
	LifeHideRunnable(final DefenceGameThread parent) {
		owner = parent;
	}

	@Override
	public void run() {
		// Hides the icon at enemiesLeft as it is when the runnable runs, not when it was posted.
		owner.activity.bulletIcons[owner.activity.enemiesLeft].setVisibility(View.INVISIBLE);
	}

}
