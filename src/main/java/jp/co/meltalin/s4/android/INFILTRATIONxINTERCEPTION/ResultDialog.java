/*
 * Game-over dialog that shows a distance score with its letter grade, records it in a RankingStore
 * and blinks a new-record image when the score places. The store is loaded once in the constructor
 * and saved after every showScore call. showScore uses views found in onCreate, so it must come
 * after the dialog is created. Each showScore call inserts the score again, so two calls for one
 * game record two entries. Retry stores 0 and quit stores 1, and onStop reports that value to the
 * ResultCallback, which is 1 if the dialog stops without a click.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ゲームオーバーダイアログ
 */
public final class ResultDialog extends Dialog implements View.OnClickListener {

	/** リトライボタン */
	private ImageButton retryButton;

	/** 終了ボタン */
	private ImageButton quitButton;

	/** スコア表示用 */
	private TextView scoreText;

	/** ランク表示用 */
	private TextView rankText;

	/** 点滅表示用 */
	private ImageView newRecordImage;

	/** 終了時リスナ */
	private ResultCallback listener = null;

	/** ユーザーが何を選んだか（0 - リトライ、1 - 終了） */
	private int selectedResult = 1;

	/** ハイスコアを取得/更新するためのクラス */
	private RankingStore ranking;

	/** 表示スコア */
	private int score;

	/** ランキングでの順位 */
	private int rank;

	/**
	 * コンストラクタ
	 * @param context
	 */
	public ResultDialog(Context context) {
		super(context);
		ranking = new RankingStore(context);
	}

	/**
	 * このダイアログのユーザーの選択結果を初期化する
	 */
	public final void reset() {
		selectedResult = 1;
	}

	/**
	 * スコアを表示する
	 * @param dispScore
	 */
	public final void showScore(int dispScore) {
		score = dispScore;
		scoreText.setText(String.format("%d m", score));
		// For example, a score of 3200 reaches the 3000 threshold, which is rank 3 and shows as B.
		rankText.setText(RankingStore.rankLetter(RankingStore.rankFromScore(score)));
		rank = ranking.insertScore(dispScore);
		// rank is the score's 1-based place in the top ten, or 0 when the score fell off the list.
		if (rank != 0) {
			// ランクインしたので点滅させる
			AlphaAnimation blinker = new AlphaAnimation(0.7F, 1.0F);
			blinker.setRepeatCount(AlphaAnimation.INFINITE);
			blinker.setRepeatMode(AlphaAnimation.REVERSE);
			blinker.setDuration(300);
			newRecordImage.startAnimation(blinker);
			newRecordImage.setVisibility(View.VISIBLE);
		}
		else {
			// ランク外なので消しておく
			newRecordImage.setAnimation(null);
			newRecordImage.setVisibility(View.INVISIBLE);
		}

		// 最新の結果を保存
		ranking.save();
	}

	/**
	 * リスナーを設定する
	 * @param listenerInstance 終了時リスナ
	 */
	public final void setListener(ResultCallback listenerInstance) {
		listener = listenerInstance;
	}

	@Override
	public void onClick(final View v) {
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
		// This call must follow requestWindowFeature, because the platform throws if a window
		// feature is requested after content is set.
		setContentView(R.layout.result_dialog);

		// ボタンを検索
		retryButton = (ImageButton)this.findViewById(R.id.buttonRetry);
		quitButton = (ImageButton)this.findViewById(R.id.buttonQuit);
		retryButton.setOnClickListener(this);
		quitButton.setOnClickListener(this);

		// スコアを取得
		scoreText = (TextView)findViewById(R.id.textViewScore);
		// Shows the score held at creation time, which is 0 unless showScore has already run.
		scoreText.setText(String.format("%d m", score));
		rankText = (TextView)findViewById(R.id.textViewRank);

		// 点滅表示のビューを取得しておく
		newRecordImage = (ImageView)findViewById(R.id.imageViewNewRec);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (listener != null) {
			listener.onResult(selectedResult);
		}
	}
}
