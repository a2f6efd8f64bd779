/*
 * Runnable holding a PeriodicPostTask; run sets owner.activity.b to VISIBLE, so it must run on the
 * thread that owns that view.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.view.View;

/**
 * ライフインジケータを表示させるためのRunnable
 *
 */
final class LifeShowRunnable implements Runnable {
	private PeriodicPostTask owner;

	LifeShowRunnable(final PeriodicPostTask objectOwner) {
		owner = objectOwner;
	}

	@Override
	public void run() {
		owner.activity.b.setVisibility(View.VISIBLE);
	}

}
