/*
 * Handler that shows the first msg.what images of its owner's lifeImages and hides the rest, up to
 * the last of the ten slots.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * ライフ画像を更新するだけのハンドラ
 */
public final class LifeHandler extends Handler {

	private LifeIndicator owner;

	/**
	 * コンストラクタ
	 */
	public LifeHandler(LifeIndicator objectOwner) {
		super();
		owner = objectOwner;
	}

	@Override
	public void handleMessage(final Message msg) {
		// 残りライフ分を表示し、残りは非表示にする
		int lives = msg.what;
		for (int i = 0; i < lives; ++i) {
			owner.lifeImages[i].setVisibility(View.VISIBLE);
		}
		// Expects what in 0..10 to match the ten-slot array; for example, 3 shows indices 0 to 2
		// and hides 3 to 9.
		for (; lives < 10; ++lives) {
			owner.lifeImages[lives].setVisibility(View.INVISIBLE);
		}
	}

}
