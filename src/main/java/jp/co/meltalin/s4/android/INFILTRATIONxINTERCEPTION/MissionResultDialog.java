/*
 * Dialog that shows a success or failure image and lets the user pick retry or quit, then passes
 * the pick to an OnMissionResultListener. Views are looked up in onCreate, so showResult needs the
 * dialog to have been created first. A click stores 0 for retry or 1 for quit and dismisses the
 * dialog. onStop then delivers the stored value, which is 1 if the dialog stops without a click.
 * reset restores that default before the dialog is reused.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * ミッション結果ダイアログ
 */
public final class MissionResultDialog extends Dialog implements View.OnClickListener {

	/** リトライボタン */
	private ImageButton retryButton;

	/** 終了ボタン */
	private ImageButton quitButton;

	/** 結果画像 */
	private ImageView resultImage;

	/** 終了時リスナ */
	private OnMissionResultListener listener = null;

	/** ユーザーが何を選んだか（0 - リトライ、1 - 終了） */
	private int selectedResult = 1;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public MissionResultDialog(Context context) {
		super(context);
	}

	/**
	 * このダイアログのユーザーの選択結果を初期化する
	 */
	public final void reset() {
		selectedResult = 1;
	}

	/**
	 * リスナーを設定する
	 * @param listenerInstance 終了時リスナ
	 */
	public final void setListener(OnMissionResultListener listenerInstance) {
		listener = listenerInstance;
	}

	/**
	 * @param result True - ミッション成功、False - 失敗
	 */
	public final void showResult(boolean result) {
		if (result == true) {
			resultImage.setImageResource(R.drawable.mission_comp);

		}
		else {
			resultImage.setImageResource(R.drawable.mission_fail);
		}
	}

	@Override
	public void onClick(final View v) {
		// The checks compare by identity with the two buttons found in onCreate, and those buttons
		// are the only views that use this listener.
		if (retryButton == v) {
			selectedResult = 0;
			dismiss();
		} else if (quitButton == v) {
			selectedResult = 1;
			dismiss();
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// タイトルバー非表示
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// This call must come after requestWindowFeature, because the platform throws if a window
		// feature is requested after content is set.
		setContentView(R.layout.mission_result);

		// ボタンを検索
		retryButton = (ImageButton)this.findViewById(R.id.buttonRetry);
		quitButton = (ImageButton)this.findViewById(R.id.buttonQuit);
		retryButton.setOnClickListener(this);
		quitButton.setOnClickListener(this);

		// 画像を検索
		resultImage = (ImageView)this.findViewById(R.id.imageViewResult);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The listener is optional; if none is set, the choice is dropped.
		if (listener != null) {
			listener.onMissionResult(selectedResult);
		}
	}

}
