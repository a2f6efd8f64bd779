/*
 * Tracks a life count of up to ten for an AttackGameActivity and mirrors it onto ten ImageViews
 * through a LifeHandler. Each change to lives is sent as the what of an empty message, so the
 * views change on the handler's thread rather than the caller's. findLifeViews must run before the
 * first update is handled, since the handler indexes into lifeImages, which starts with no views.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.content.res.Resources;
import android.widget.ImageView;

/**
 * ライフインジケータ
 */
public final class LifeIndicator {

    /** アクティビティ */
    private AttackGameActivity activity;

    /** ライフを更新するためのハンドラ */
    private LifeHandler handler;

    /** 画像表示用 */
    protected ImageView[] lifeImages;

    /** ライフの残りカウンタ */
    protected int lives;

    /**
     * コンストラクタ
     * @param parent
     */
    public LifeIndicator(final AttackGameActivity parent) {
        activity = parent;
        handler = new LifeHandler(this);
        lifeImages = new ImageView[10];
    }

    /**
     * ライフの画像を更新する
     */
    private void refreshLives() {
        handler.sendEmptyMessage(lives);
    }

    /**
     * ライフインジケータのIDを取得しておく
     */
    public final void findLifeViews() {
        Resources res = activity.getResources();
        for (int i = 0; i < 10; ++i) {
            // IDs are resolved by name, so the layout must define imageViewLife1 through
            // imageViewLife10; getIdentifier returns 0 for a name it cannot find.
            String idName = String.format("imageViewLife%d", i + 1);
            int resid = res.getIdentifier(idName, "id", activity.getPackageName());
            lifeImages[i] = (ImageView)activity.findViewById(resid);
        }
    }

    /**
     * ライフを最大にする
     */
    public final void resetLives() {
        lives = 10;
        refreshLives();
    }

    /**
     * ライフを一つ消費する
     */
    public final void loseLife() {
        --lives;
        if (activity.vibrateOn) {
            // The buzz is 100 ms while lives remain and 500 ms once this loss takes the count to
            // zero or below.
            activity.vibrator.vibrate(lives > 0 ? 100 : 500);
        }
        refreshLives();
    }

    /**
     * ライフを0にする
     */
    public final void die() {
        lives = 0;
        if (activity.vibrateOn) {
            activity.vibrator.vibrate(500);
        }
        refreshLives();
    }

}
