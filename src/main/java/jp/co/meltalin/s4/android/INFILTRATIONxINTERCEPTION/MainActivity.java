/*
 * Shows the title menu, where five image buttons open the attack game, the defence game, the
 * settings screen, or the ranking and version dialogs. Four of the buttons scale in one after
 * another when the screen is created. A looping title track is created once, restarted from its
 * beginning on each resume when sound is enabled, paused on pause and released on destroy.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Created once in onCreate. Because onResume seeks to 0, returning from a game restarts the
     * tune from the top.
     */
    private MediaPlayer titleBgm;
    private boolean musicOn;

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the stored fields; the dialog ids 1 and 2 match
        // the cases in onCreateDialog.
        if (v == gameAButton) {
            // 攻撃モード
            startActivity(new Intent(this, AttackGameActivity.class));
        } else if (v == gameBButton) {
            // 防御モード
            startActivity(new Intent(this, DefenceGameActivity.class));
        } else if (v == hiScoreButton) {
            // 最高記録
            showDialog(1);
        } else if (v == optionsButton) {
            // 設定
            startActivity(new Intent(this, SettingActivity.class));
        } else if (v == infoButton) {
            // プロダクト・バージョン情報
            showDialog(2);
        }
    }

    private ImageButton gameAButton;
    private ImageButton gameBButton;
    private ImageButton hiScoreButton;
    private ImageButton optionsButton;
    private ImageButton infoButton;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);

        gameAButton = (ImageButton) findViewById(R.id.buttonGameA);
        gameAButton.setOnClickListener(this);
        gameBButton = (ImageButton) findViewById(R.id.buttonGameB);
        gameBButton.setOnClickListener(this);
        hiScoreButton = (ImageButton) findViewById(R.id.buttonHiScore);
        hiScoreButton.setOnClickListener(this);
        optionsButton = (ImageButton) findViewById(R.id.buttonOptions);
        optionsButton.setOnClickListener(this);
        infoButton = (ImageButton) findViewById(R.id.buttonInfo);
        infoButton.setOnClickListener(this);

        ScaleAnimation scaleAAna;
        ScaleAnimation scaleBAna;
        ScaleAnimation scaleHiScoreAna;
        ScaleAnimation scaleOptionsAna;
        // Each button grows from zero to full size over 1000 ms with a bounce, pivoting on the
        // absolute point (50, 50) in pixels. Start offsets of 0, 200, 400 and 600 ms stagger them.
        scaleAAna = new ScaleAnimation(0, 1, 0, 1, 50, 50);
        scaleAAna.setDuration(1000);
        scaleAAna.setStartOffset(0);
        scaleAAna.setInterpolator(new BounceInterpolator());
        scaleBAna = new ScaleAnimation(0, 1, 0, 1, 50, 50);
        scaleBAna.setDuration(1000);
        scaleBAna.setStartOffset(200);
        scaleBAna.setInterpolator(new BounceInterpolator());
        scaleHiScoreAna = new ScaleAnimation(0, 1, 0, 1, 50, 50);
        scaleHiScoreAna.setDuration(1000);
        scaleHiScoreAna.setStartOffset(400);
        scaleHiScoreAna.setInterpolator(new BounceInterpolator());
        scaleOptionsAna = new ScaleAnimation(0, 1, 0, 1, 50, 50);
        scaleOptionsAna.setDuration(1000);
        scaleOptionsAna.setStartOffset(600);
        scaleOptionsAna.setInterpolator(new BounceInterpolator());
        gameAButton.setVisibility(View.VISIBLE);
        gameAButton.startAnimation(scaleAAna);
        gameBButton.setVisibility(View.VISIBLE);
        gameBButton.startAnimation(scaleBAna);
        hiScoreButton.setVisibility(View.VISIBLE);
        hiScoreButton.startAnimation(scaleHiScoreAna);
        optionsButton.setVisibility(View.VISIBLE);
        optionsButton.startAnimation(scaleOptionsAna);

        titleBgm = MediaPlayer.create(this, R.raw.bgm_title);
        titleBgm.setLooping(true);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Managed dialogs are built once per id: 1 is the ranking, 2 is the version info, and any
        // other id keeps the base result.
        Dialog dialog = super.onCreateDialog(id);
        switch (id) {
            case 1:
                dialog = new RankingDialog(this);
                break;
            case 2:
                dialog = new VersionDialog(this);
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        titleBgm.stop();
        titleBgm.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (titleBgm.isPlaying()) {
            titleBgm.pause();
        }
    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 1:
                ((RankingDialog) dialog).populateScores();
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The setting is read on each resume, so a change made in the settings screen takes effect
        // on return.
        musicOn = SettingActivity.isSoundOn(this);
        titleBgm.seekTo(0);
        if (musicOn) {
            titleBgm.start();
        }
    }
}
