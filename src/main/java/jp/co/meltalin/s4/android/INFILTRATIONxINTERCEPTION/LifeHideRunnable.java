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
		// Hides whichever indicator indicatorIndex selects at the moment the runnable runs, not
		// when it was posted.
		owner.activity.indicatorViews[owner.activity.indicatorIndex].setVisibility(View.INVISIBLE);
	}

}
