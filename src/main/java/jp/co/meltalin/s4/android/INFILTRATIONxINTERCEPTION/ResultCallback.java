package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * シーン終了時のコールバック
 *
 */
public interface ResultCallback {

	/**
	 * ゲームオーバーになったときに呼ばれる
	 * @param selectedButton 選択されたボタン
	 */
	void onResult(final int selectedButton);

}
