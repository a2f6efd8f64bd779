/*
 * Handler that writes the distance carried in msg.what into the activity's scoreText, such as "120
 * m", on the thread whose looper it was built with.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.os.Handler;
import android.os.Message;

/**
 * 距離表示を更新するためのハンドラ
 */
public final class DistanceHandler extends Handler {

	private AttackGameActivity activity;

	/**
	 * コンストラクタ
	 * @param outer　owner
	 */
	public DistanceHandler(AttackGameActivity outer) {
		super();
		activity = outer;
	}

	@Override
	public void handleMessage(final Message msg) {
		activity.scoreText.setText(String.format("%d m", msg.what));
	}

}
