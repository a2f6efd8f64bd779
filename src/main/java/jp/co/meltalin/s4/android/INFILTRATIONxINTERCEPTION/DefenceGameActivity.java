/*
 * Runs the defence-mode game screen. It is an activity that builds a 3D scene and drives it from
 * accelerometer tilt and fire-button taps. The scene holds a floor, two side walls, a fighter
 * model, ten bullet objects, an explosion effect and a floor shadow. onCreate sets up the vectors,
 * system services and the looping BGM. onResume rebuilds the sound pool, rereads the settings,
 * starts a fresh DefenceGameThread and registers the accelerometer, and onPause undoes each of
 * these. resetGame rolls a new round and resumeGame starts play, either after loading finishes in
 * d() or when the result dialog asks for a retry.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.List;
import java.util.Timer;

import javax.microedition.khronos.opengles.GL10;

import min3d.a_2;
import min3d.b_2;
import min3d.core.RendererActivity;

public class DefenceGameActivity extends RendererActivity implements SensorEventListener,
        View.OnClickListener, OnMissionResultListener {
    /**
     * Created during construction on the activity's thread, so tasks posted to it from other
     * threads run on that thread; postReady and resetGame hand their work over through it.
     */
    protected Handler handler = new Handler();

    /**
     * False until the first c() completes. It decides whether onResume schedules the startup task
     * or just re-shows the view, and whether c() rolls a new round.
     */
    private boolean initialized = false;

    protected boolean throwSoundPlayed;
    protected float moveSpeed;

    /**
     * Reloaded from settings on each resume. When true, the accelerometer's values[0] drives
     * tilt.a instead of values[1].
     */
    private boolean swapAxes;

    private boolean invertX;

    private boolean invertY;

    /**
     * 弾の発射位置
     */
    private min3d.b.o firePoint;

    private DefenceGameThread loopThread;

    /**
     * Smoothed accelerometer reading: updated in onSensorChanged and zeroed by resetGame.
     */
    protected min3d.b.o tilt;

    private min3d.b.q floorPlane;

    protected min3d.b.d light;

    private min3d.b.q eastWall;

    private min3d.b.q westWall;

    private min3d.b.o cameraPosition;

    private min3d.b.o lookDirection;

    protected min3d.b.o scratchVector;

    private ImageButton fireButton;

    protected min3d.core.h fighter;

    /**
     * Ten bullet slots, created once and re-added to the scene on every c(); fire() reuses the
     * first slot that is free.
     */
    protected CameraController[] bullets;

    protected min3d.c.e shadowPlane;

    protected ExplosionEffect explosionEffect;

    private RelativeLayout loadingLayout;

    /**
     * Set to 0 by resetGame and to 1 by resumeGame. onResume restarts the BGM only when it is 1,
     * so music stays silent before a round has begun.
     */
    protected int resumeState;

    /**
     * Rolled as 2, 3 or 4 each round; the result dialog reports a win when it has reached zero or
     * below.
     */
    protected int enemiesLeft;

    private ImageView sightView;

    protected ImageView[] bulletIcons;

    private MediaPlayer bgmPlayer;

    protected Vibrator vibrator;

    /**
     * Pool ids in the order loaded in onResume: 0 explosion, 1 blaster, 2 throw, 3 complete, 4
     * failed, 5 damage.
     */
    private int[] soundIds;

    private SoundPool soundPool;

    private AudioManager audioManager;

    /**
     * 999 marks a baseline not yet taken; the next accelerometer event replaces it with an atan2
     * angle.
     */
    protected float tiltAngle;

    protected boolean vibrationOn;

    private boolean soundOn;

    /**
     * Keeps the listener from being registered twice, since both onResume and resumeGame try to
     * register it.
     */
    private boolean sensorRegistered;

    private SensorManager sensorManager;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onClick(View view) {
        if (fireButton == view) {
            fire();
        }
    }

    /**
     * 最初呼ばれるメソッド
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(
                android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        tilt = new min3d.b.o();
        cameraPosition = new min3d.b.o();
        lookDirection = new min3d.b.o();
        scratchVector = new min3d.b.o();
        firePoint = new min3d.b.o();
        loopThread = null;
        resumeState = 0;
        bgmPlayer = MediaPlayer.create(this, R.raw.bgm_game_b);
        bgmPlayer.setLooping(true);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Scales playback to the current music-stream volume as a fraction from 0 to 1. With stream
     * volume 6 of a maximum of 15, both channels play at 0.4. Nothing plays when sound is off in
     * settings; soundPool exists only between onResume and onPause.
     */
    protected final void playSound(int id) {
        if (soundOn) {
            int maxVolume = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volume = audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC);
            volume /= maxVolume;
            soundPool.play(soundIds[id], volume, volume, 0, 0, 1.0f);
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Id 1 builds the mission result dialog and registers this activity as its listener, so
        // the player's choice comes back through onMissionResult.
        Dialog dialog = super.onCreateDialog(id);
        switch (id) {
            case 1:
                dialog = new MissionResultDialog(this);
                ((MissionResultDialog) dialog).setListener(this);
                break;
            default:
                break;
        }
        return dialog;
    }

    /**
     * Releases the BGM player also when the activity is destroyed without finishing
     */
    @Override
    protected void onDestroy() {
        bgmPlayer.release();
        super.onDestroy();
    }

    protected void onPause() {
        b.setVisibility(View.INVISIBLE);

        super.onPause();

        // The BGM player is released here only when finishing. It is created in onCreate, so a paused
        // but kept activity must keep it alive.
        if (this.isFinishing()) {
            bgmPlayer.stop();
            bgmPlayer.release();
        } else if (bgmPlayer.isPlaying()) {
            bgmPlayer.pause();
        }

        // Released on every pause. onResume builds a new pool and reloads all six sounds, so ids
        // from the old pool are never used again.
        soundPool.release();

        // stopLoop blocks until the game thread has ended, so no loop runs while the activity is
        // paused.
        stopLoop();
        if (sensorRegistered) {
            sensorManager.unregisterListener(this);
            sensorRegistered = false;
        }
    }

    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        switch (id) {
            case 1:
                // Runs each time the result dialog is shown: the music pauses, the dialog is
                // reset, and then it shows a win or a loss, with sound 3 (complete) or 4 (failed)
                // to match.
                if (bgmPlayer.isPlaying()) {
                    bgmPlayer.pause();
                }
                ((MissionResultDialog) dialog).reset();
                ((MissionResultDialog) dialog)
                        .showResult(enemiesLeft <= 0);
                playSound(enemiesLeft <= 0 ? 3 : 4);
                break;
            default:
                break;
        }
    }

    protected void onResume() {
        super.onResume();

        soundIds = new int[6];
        // Allows up to 10 simultaneous streams on the music stream, the same stream playSound
        // reads its volume from.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);

        soundIds[0] = soundPool.load(this, R.raw.bgm_explosion, 1);
        soundIds[1] = soundPool.load(this, R.raw.bgm_blaster, 1);
        soundIds[2] = soundPool.load(this, R.raw.bgm_throw, 1);
        soundIds[3] = soundPool.load(this, R.raw.bgm_complete, 1);
        soundIds[4] = soundPool.load(this, R.raw.bgm_failed, 1);
        soundIds[5] = soundPool.load(this, R.raw.bgm_damage, 1);

        vibrationOn = SettingActivity.isVibrateOn(this);
        soundOn = SettingActivity.isSoundOn(this);

        // Back to the sentinel, so the first sensor event after resuming takes a new baseline.
        tiltAngle = 999;
        swapAxes = SettingActivity.isSwapXY(this);
        invertX = SettingActivity.isFlipX(this);
        invertY = SettingActivity.isFlipY(this);
        // On the first resume the scene is not built yet, so a daemon timer fires PeriodicPostTask
        // once after 3000 ms. Later resumes re-show the view and restart the BGM only if a round
        // was already running.
        if (!initialized) {
            PeriodicPostTask task = new PeriodicPostTask(this);
            Timer timer = new Timer(true);
            timer.schedule(task, 3000);
        } else {
            b.setVisibility(View.VISIBLE);
            if (soundOn && resumeState == 1) {
                bgmPlayer.start();
            }
        }

        // Stopping first keeps at most one DefenceGameThread alive, even if onResume runs without
        // a matching onPause.
        stopLoop();
        loopThread = new DefenceGameThread(this);
        loopThread.start();

        // Registers with the first accelerometer found; on a device without one, tilt is never
        // updated.
        if (!sensorRegistered) {
            List<Sensor> sensorList = sensorManager
                    .getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensorList.size() > 0) {
                sensorRegistered = sensorManager.registerListener(this,
                        sensorList.get(0), SensorManager.SENSOR_DELAY_GAME);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Unswapped mode: values[1] feeds tilt.a and values[0] feeds tilt.b, and the flip
            // settings negate each reading before it is blended.
            if (!swapAxes) {
                tilt.a = (float) ((invertX ? -event.values[1]
                        : event.values[1]) * 0.3f + (tilt.a * 0.699999988079071));
                tilt.b = (float) ((invertY ? -event.values[0]
                        : event.values[0]) * 0.3f + (tilt.b * 0.699999988079071));
                tilt.c = (float) (event.values[2] * 0.3f + (tilt.c * 0.699999988079071));
                // Taken once per sentinel reset, from the raw unsmoothed Z reading and the chosen
                // axis after any Y flip.
                if (tiltAngle == 999) {
                    tiltAngle = (float) Math.atan2(event.values[2],
                            invertY ? -event.values[0] : event.values[0]);
                }
            } else {
                // Swapped mode: values[0] feeds tilt.a, values[1] feeds tilt.b, and the baseline
                // angle uses values[1].
                tilt.a = (float) ((invertX ? -event.values[0]
                        : event.values[0]) * 0.3f + (tilt.a * 0.699999988079071));
                tilt.b = (float) ((invertY ? -event.values[1]
                        : event.values[1]) * 0.3f + (tilt.b * 0.699999988079071));
                tilt.c = (float) (event.values[2] * 0.3f + (tilt.c * 0.699999988079071));
                if (tiltAngle == 999) {
                    tiltAngle = (float) Math.atan2(event.values[2],
                            invertY ? -event.values[1] : event.values[1]);
                }
            }
        }
    }

    /**
     * 画面レイアウトの設定
     */
    @Override
    protected final void b() {
        // requestWindowFeature has to run before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.defence_game);
        ((LinearLayout) findViewById(R.id.linearLayoutScene)).addView(b);
        loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
        sightView = (ImageView) findViewById(R.id.imageViewSight);
        fireButton = (ImageButton) findViewById(R.id.imageButtonFire);
        fireButton.setOnClickListener(this);

        // 残弾表示アイコンを名前から取得
        bulletIcons = new ImageView[10];
        Resources resources = getResources();
        // Icons are found by the id names imageViewBullet1 to imageViewBullet10. A name the layout
        // lacks resolves to 0, and findViewById then leaves null in that slot.
        for (int i = 0; i < 10; i++) {
            int identifier = resources.getIdentifier(
                    String.format("imageViewBullet%d", i + 1), "id",
                    getPackageName());
            bulletIcons[i] = (ImageView) findViewById(identifier);
        }
    }

    /**
     * 結果ダイアログの選択 (0: 再挑戦, 1: 終了)
     */
    @Override
    public final void onMissionResult(int result) {
        // A retry rolls a new round and resumes at once; values other than 0 and 1 are ignored.
        switch (result) {
            case 0:
                resetGame();
                resumeGame();
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * シーン構成
     */
    @Override
    public final void c() {
        // Rebuilds the scene on each call. Objects made once (light, bullets, walls, explosion,
        // shadow) are kept and re-added, and only the first build rolls a round.
        super.c();

        a.c().a(0L);

        final min3d.b.d ambientLight = new min3d.b.d();
        ambientLight.a.d();
        ambientLight.a(min3d.b.h.POSITIONAL);
        a.d().a(ambientLight);

        // ------ライトの位置用オブジェクト------
        if (light == null) {
            light = new min3d.b.d();
        }
        light.c.a(-2012147439L);
        light.d.a(-1L);
        light.a(min3d.b.h.POSITIONAL);
        a.d().a(light);

        a.b().d.f();
        a.b().d.k();
        a.b().d.b();

        a.b().a.a(0.0f, -2.0f, 0.0f);
        // With a.b().a set to (0, -2, 0), cameraPosition becomes (0, 0, -200).
        cameraPosition.a(0.0f, 0.0f,
                a.b().a.c - /* 標準位置 */200.0f);
        lookDirection = min3d.b.o.a(cameraPosition, a.b().a);

        a.b().b.a(cameraPosition);

        // 画像をテクスチャとして登録
        Bitmap floorBitmap = a_2.a(
                b_2.a(), R.drawable.stage_floor);
        // Each image is registered with b_2.c() under a name (floor, east, west, shadow) and
        // recycled straight after, so later code refers to it only by that name.
        b_2.c().a(floorBitmap, "floor", true);
        floorBitmap.recycle();

        Bitmap eastBitmap = a_2.a(
                b_2.a(), R.drawable.stage_east);
        b_2.c().a(eastBitmap, "east", true);
        eastBitmap.recycle();

        Bitmap westBitmap = a_2.a(
                b_2.a(), R.drawable.stage_west);
        b_2.c().a(westBitmap, "west", true);
        westBitmap.recycle();

        Bitmap texBitmap = a_2.a(
                b_2.a(), R.drawable.shadow);
        b_2.c().a(texBitmap, "shadow", false);
        texBitmap.recycle();

        min3d.c.a backfaceProgram = new min3d.c.a();
        backfaceProgram.a(min3d.c.d.All, "back");
        backfaceProgram.a(false);
        a.a(backfaceProgram);

        // 弾丸モデル作成
        final int NUM_BULLETS = 10; // 目安：10発以内
        if (bullets == null)
            bullets = new CameraController[NUM_BULLETS];
        for (int i = 0; i < NUM_BULLETS; i++) {
            if (bullets[i] == null) {
                bullets[i] = new CameraController();
            }
            a.a(bullets[i].object3d);
        }

        // 戦闘機モデル作成
        min3d.a.k parser = min3d.a.e.a(
                min3d.a.c.OBJ,
                getResources(),
                "jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION:raw/fighter_obj");
        // The OBJ model is parsed by a(), and the result is then taken from b().
        parser.a();
        fighter = parser.b();
        fighter.a(true);
        fighter.z().a = -90f;
        fighter.z().c = 180;
        a.a(fighter);

        // 外壁・床用
        if (floorPlane == null) {
            floorPlane = new min3d.b.q("floor");
            ((min3d.b.c) floorPlane.f.get(0)).b = GL10.GL_DECAL;
            floorPlane.b = true;
        }

        if (eastWall == null) {
            eastWall = new min3d.b.q("east");
            ((min3d.b.c) eastWall.f.get(0)).b = GL10.GL_DECAL;
            eastWall.b = true;
        }

        if (westWall == null) {
            westWall = new min3d.b.q("west");
            ((min3d.b.c) westWall.f.get(0)).b = GL10.GL_DECAL;
            westWall.b = true;
        }

        min3d.b.a wallColor = new min3d.b.a(255, 255, 255);
        final min3d.c.e eastSide = new min3d.c.e(10f, 200f, 1, 10, wallColor);
        final min3d.c.e westSide = new min3d.c.e(10f, 200f, 1, 10, wallColor);
        final min3d.c.e floorSide = new min3d.c.e(10f, 200f, 1, 10, wallColor);

        // East and west take mirrored values (-90 against 90, -5 against 5); the floor moves on a
        // different field.
        eastSide.z().a = 90f;
        eastSide.z().b = -90;
        eastSide.y().a = -5f;
        eastSide.a(true);
        eastSide.f().a(eastWall);

        westSide.z().a = 90f;
        westSide.z().b = 90;
        westSide.y().a = 5f;
        westSide.a(true);
        westSide.f().a(westWall);

        floorSide.z().a = 90f;
        floorSide.y().b = -5f;
        floorSide.a(true);
        floorSide.f().a(floorPlane);

        a.a(eastSide);
        a.a(westSide);
        a.a(floorSide);

        // 爆発文字モデル作成
        if (explosionEffect == null) {
            explosionEffect = new ExplosionEffect();
        }
        explosionEffect.addToScene(a);

        // 円形影（床面）の作成
        min3d.b.a shadowColor = new min3d.b.a(255, 255, 255);
        if (shadowPlane == null) {
            shadowPlane = new min3d.c.e(3f, 3f, 1, 1, shadowColor);
        }
        shadowPlane.f().a("shadow");
        shadowPlane.z().a = 90f;
        shadowPlane.a(false);
        a.a(shadowPlane);

        a.a(false);

        // Only the first build starts a round; later rebuilds keep the current one.
        if (!initialized) {
            resetGame();
        }

        initialized = true;
    }

    private void resetGame() {

        a.b().b.a(cameraPosition);

        // Fighter x falls in [-3.5, 3.5), y in [-4, 4) and z in (-400, -200]. For example, a
        // random value of 0.25 gives x = 0.25*7 - 3.5 = -1.75.
        fighter.y().a(
                (float) (Math.random() * (3.5) * 2.0 - 3.5),
                (float) (Math.random() * 4 * 2.0 - 4f),
                (float) (/* 敵戦闘機出現域 */-200f - Math.random() * 200f));
        fighter.a(true);

        // The shadow is pinned under the fighter at height -4.
        shadowPlane.y().a(fighter.y().a, -4f, fighter.y().c);
        shadowPlane.a(true);
        light.a.a(fighter.y());

        // Truncating random*3+2 gives 2, 3 or 4.
        enemiesLeft = (int) (Math.random() * 3f + 2f); // 2～4機
        // The icon update is posted rather than run, so it executes on the handler's thread.
        handler.post(new LifeIconUpdater(this));

        throwSoundPlayed = false;
        moveSpeed = 0.005f;
        tilt.a(0.0f, 0.0f, 0.0f);
        tiltAngle = 999;

        // Back to 0, so a pause before resumeGame will not restart the music.
        resumeState = 0;
    }

    private void resumeGame() {
        // Registers the sensor again if onPause unregistered it.
        if (!sensorRegistered) {
            List<Sensor> sensorList = sensorManager
                    .getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (sensorList.size() > 0) {
                sensorRegistered = sensorManager.registerListener(this,
                        sensorList.get(0), SensorManager.SENSOR_DELAY_GAME);
            }
        }

        resumeState = 1;
        if (soundOn) {
            bgmPlayer.start();
        }
    }

    /**
     * 発射
     */
    private synchronized void fire() {
        // Fires at most one bullet per call. The first slot whose object3d.g() is false is aimed
        // toward a.b().b from a point one unit left or right of a.b().a and 0.5 lower. When every
        // slot reports true, nothing happens and no sound plays.
        final int NUM_BULLETS = 10; // 目安：10発以内
        if (bullets != null) {
            for (int i = 0; i < NUM_BULLETS; i++) {
                if (!(bullets[i].object3d.g())) {
                    playSound(1);
                    firePoint.a(a.b().a);
                    firePoint.a += Math.random() < 0.5 ? 1.0 : -1.0;
                    firePoint.b -= 0.5;
                    bullets[i].aimAt(firePoint, a.b().b);
                    break;
                }
            }
        }
    }

    /**
     * ロード画面を消してゲームを開始する
     */
    public final void d() {
        super.d();

        // Hides the loading screen, shows the sight and starts play.
        loadingLayout.setVisibility(View.GONE);

        sightView.setVisibility(View.VISIBLE);

        resumeGame();
    }

    public final void postReady() {
        // Posting through handler lets this be called from a thread other than the activity's.
        handler.post(new ShowDialogTask(this));
    }

    @Override
    protected final void a() {
        b.setVisibility(View.INVISIBLE);
        b_2.b().a();
    }

    private final void stopLoop() {
        if (loopThread != null) {
            // Asks the thread to stop and then waits for it. An interrupt during the wait is
            // ignored and the reference is cleared anyway, so the next onResume starts a fresh
            // thread.
            loopThread.requestStop();
            try {
                loopThread.join();
            } catch (InterruptedException ie) {
                // nop
            }
            loopThread = null;
        }
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus change starts the frame animation that is imageView4's background; that
        // background must be an AnimationDrawable or the cast fails.
        ImageView loadImage = (ImageView) this.findViewById(R.id.imageView4);
        AnimationDrawable myAnimationDrawable = (AnimationDrawable) loadImage
                .getBackground();
        myAnimationDrawable.start();
    }

}
