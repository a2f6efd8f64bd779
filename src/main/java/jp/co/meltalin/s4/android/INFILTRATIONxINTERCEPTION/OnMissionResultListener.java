package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

/**
 * ミッション失敗時、あるいはリトライ時にユーザが取る行動用のリスナ
 */
public interface OnMissionResultListener {

	/**
	 * ミッションの結果選択が終了したときに呼ばれる
	 * @param selectedButton 選択されたボタン
	 */
	void onMissionResult(final int selectedButton);

}
