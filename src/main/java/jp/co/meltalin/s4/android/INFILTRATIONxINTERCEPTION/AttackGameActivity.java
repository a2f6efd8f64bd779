/*
 * Runs the tilt-controlled attack game screen. It builds a 3D scene, smooths accelerometer
 * readings into tilt values, plays music and sound effects, and handles pause, resume and the
 * result dialog. onCreate creates the system services and the looping background music. onResume
 * reloads sounds and settings, and schedules a 3-second timer task while the scene is not yet
 * built. c() builds the scene objects, reusing any that already exist, places them once with
 * resetScene and sets sceneReady. d() then hides the loading screen and calls resumeGame.
 * resumeGame does nothing until sceneReady is set; it registers the accelerometer, starts a fresh
 * AttackGameThread and starts the music, and pauseGame undoes each of these steps.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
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
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.opengles.GL10;

import min3d.a_2;
import min3d.b_2;
import min3d.core.RendererActivity;

public class AttackGameActivity extends RendererActivity implements
		SensorEventListener, View.OnClickListener, ResultCallback {
	/**
	 * Created while the activity is constructed, so it is bound to that thread's looper;
	 * showDialogLater posts to it so that showDialog runs there.
	 */
	protected Handler handler = new Handler();
	/**
	 * Set to 0 by onCreate and resetScene, pushed to distanceHandler through sendMessage, and
	 * shown by the result dialog.
	 */
	protected int score;
	/**
	 * onSensorChanged sets this to the smoothed X reading and tiltY to the negated, scaled angle,
	 * so both stay roughly within -9 to 9.
	 */
	protected float tiltX;
	protected float tiltY;
	protected min3d.core.h fighter;
	protected min3d.c.e shadow;
	protected min3d.core.h lifebox;
	protected min3d.core.h[] targets;
	protected min3d.core.h[] pillars;
	protected min3d.core.h[] pillarShadows;
	protected min3d.c.e readySprite;
	protected min3d.c.e goSprite;
	protected min3d.b.q floorTexture;
	protected min3d.b.q eastTexture;
	protected min3d.b.q westTexture;
	private DistanceHandler distanceHandler;
	protected ExplosionEffect explosionEffect;
	protected LifeIndicator lifeIndicator;
	protected Vibrator vibrator;
	protected boolean vibrateOn;
	/**
	 * resetScene sets both elapsed and state back to 0 for each new round.
	 */
	protected int elapsed;
	protected int state;

	// UI components
	protected TextView scoreText;

	private RelativeLayout loadingLayout;
	private RelativeLayout pauseLayout;

	private ImageButton pauseButton;
	private ImageButton quitButton;
	private ImageButton optionsButton;

	// Private
	private SensorManager sensorManager;
	private AttackGameThread gameThread;
	/**
	 * Holds the low-pass filtered accelerometer values; resetScene zeroes it so a new round does
	 * not start from the last round's smoothing.
	 */
	private min3d.b.o tilt;
	/**
	 * Stays false until c() has built the scene; resumeGame and the timer in onResume test it, and
	 * c() uses it to run resetScene only on the first build.
	 */
	private boolean sceneReady;
	private boolean paused;
	private MediaPlayer bgm;
	private AudioManager audioManager;

	private SoundPool soundPool;
	/**
	 * Indexed by the BGM_* constants, 0 to 5, holding the ids returned by the sound pool built in
	 * onResume.
	 */
	private int[] soundIds;
	private boolean soundOn;
	/**
	 * In radians, subtracted from the atan2 angle in onSensorChanged, so the angle read at this
	 * value counts as level.
	 */
	private float neutralY;
	private boolean swapXY;
	/**
	 * Mirrors whether the accelerometer listener is registered, so that resumeGame and pauseGame
	 * never register or unregister it twice.
	 */
	private boolean listening;
	private boolean flipX;
	private boolean flipY;

	/**
	 * Initializes the Activity
	 */
	public AttackGameActivity() {
		// The helpers receive this activity; sceneReady starts false so the first c() call places
		// the objects and onResume schedules the timer task.
		distanceHandler = new DistanceHandler(this);
		lifeIndicator = new LifeIndicator(this);
		sceneReady = false;
	}

	/**
	 * Stops audio/sensors/timers/render when the activity moves to the
	 * background
	 */
	@Override
	protected void onPause() {
		// The game thread is stopped and joined before the players are released, which keeps it
		// from running against released audio.
		pauseGame();
		// The background music is released here only when the activity is finishing, because onResume
		// does not recreate it. The sound pool is released on every pause, and onResume builds a
		// new one.
		if (this.isFinishing()) {
			bgm.stop();
			bgm.release();
		}
		soundPool.release();
		super.onPause();
	}

	/**
	 * Releases the background music also when the activity is destroyed without finishing
	 */
	@Override
	protected void onDestroy() {
		bgm.release();
		super.onDestroy();
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		super.onPrepareDialog(id, dialog);
		switch (id) {
		// The dialog object is reused between showings, so it is reset and given the current score
		// each time; the music is paused and the result jingle played in its place.
		case DIALOG_RESULT:
			((ResultDialog) dialog).reset();
			((ResultDialog) dialog).showScore(score);
			if (bgm.isPlaying()) {
				bgm.pause();
			}
			playSound(BGM_RESULT);
			break;
		}
	}

	/**
	 * Loads the sound effects and settings when the activity is resumed
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// load the sound effects from the res/raw folder
		soundIds = new int[6];
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
		soundIds[BGM_EXPLOSION] = soundPool.load(this, R.raw.bgm_explosion, 1);
		soundIds[BGM_RESULT] = soundPool.load(this, R.raw.bgm_result_a, 1);
		soundIds[BGM_LIFE] = soundPool.load(this, R.raw.bgm_life, 1);
		soundIds[BGM_THROW] = soundPool.load(this, R.raw.bgm_pillarthrow, 1);
		soundIds[BGM_LASER] = soundPool.load(this, R.raw.bgm_lasers, 1);
		soundIds[BGM_DAMAGE] = soundPool.load(this, R.raw.bgm_damage, 1);
		vibrateOn = SettingActivity.isVibrateOn(this);
		soundOn = SettingActivity.isSoundOn(this);
		neutralY = SettingActivity.getNeutralY(this);
		swapXY = SettingActivity.isSwapXY(this);
		flipX = SettingActivity.isFlipX(this);
		flipY = SettingActivity.isFlipY(this);
		// Before the scene is ready, a daemon timer runs GameTimerTask once after 3000 ms; a
		// daemon timer does not keep the process alive.
		if (!sceneReady) {
			TimerTask task = new GameTimerTask(this);
			Timer timer = new Timer(true);
			timer.schedule(task, 3000);
		}
	}

	/**
	 * Handles the tilt sensor
	 */
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			// Exponential smoothing: each value becomes 0.3 of the new sample plus 0.7 of the old
			// one; for example, from 0 with samples of 10 it goes to 3, then 5.1.
			final float f = 0.3f;
			final double g = 1 - f;
			// With swapXY off, X is taken from axis 1 and Y from axis 0; with it on, from axes 0
			// and 1. flipX and flipY negate the sample before smoothing.
			if (swapXY == false) {
				tilt.a = (float) ((flipX ? -event.values[1] : event.values[1])
						* f + tilt.a * g);
				tilt.b = (float) ((flipY ? -event.values[0] : event.values[0])
						* f + tilt.b * g);
				tilt.c = (float) (event.values[2] * f + tilt.c * g);
			} else {
				tilt.a = (float) ((flipX ? -event.values[0] : event.values[0])
						* f + tilt.a * g);
				tilt.b = (float) ((flipY ? -event.values[1] : event.values[1])
						* f + tilt.b * g);
				tilt.c = (float) (event.values[2] * f + tilt.c * g);
			}
			double yaw;
			// Angle of the Y/Z pair, moved by neutralY and mapped through sine to -9..9; for
			// example, b = 0 and c = 9.8 give π/2, so with neutralY 0 the result is 9 and tiltY is
			// -9.
			yaw = Math.atan2(tilt.c, tilt.b);
			yaw -= neutralY;
			yaw = Math.sin(yaw) * 9.0;

			// The smoothed X and the scaled angle are scaled again by f (0.3) before being written
			// to a.b().a.
			a.b().a.a = tilt.a * f;
			a.b().a.b = (float) yaw * f;

			tiltX = tilt.a;
			tiltY = -(float) yaw;
		}
	}

	public void onAccuracyChanged(Sensor s, int accuracy) {
	}

	@Override
	protected final void a() {
		// Requests 8 bits for each of the four color channels, a 16-bit depth buffer and no
		// stencil; with the translucent format and top z-order, the surface can blend over the
		// layout behind it.
		b.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
		b.getHolder().setFormat(PixelFormat.TRANSLUCENT);
		b.setZOrderOnTop(true);
		// hide the view until the initialization is finished
		b.setVisibility(View.INVISIBLE);
		b_2.b().a();
	}

	private static final int DIALOG_RESULT = 1;

	/**
	 * Indices into soundIds for playSound; the package-visible ones can be used by other classes
	 * in this package.
	 */
	static final int BGM_EXPLOSION = 0;
	private static final int BGM_RESULT = 1;
	static final int BGM_LIFE = 2;
	static final int BGM_THROW = 3;
	static final int BGM_LASER = 4;
	static final int BGM_DAMAGE = 5;

	/**
	 * Sets up the layout and attaches the GL surface view to it.
	 */
	@Override
	protected final void b() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.attack_game);
		// attaching the GL surface view to the UI layout
		LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayoutScene);
		// setContentView must run first so that the layout and the views found below exist.
		layout.addView(b);

		scoreText = (TextView) findViewById(R.id.textViewScore);
		pauseButton = (ImageButton) findViewById(R.id.imageButtonPause);
		pauseButton.setOnClickListener(this);
		pauseLayout = (RelativeLayout) findViewById(R.id.PauseLayout);
		quitButton = (ImageButton) findViewById(R.id.imageButtonQuit);
		quitButton.setOnClickListener(this);
		optionsButton = (ImageButton) findViewById(R.id.imageButtonOptions);
		optionsButton.setOnClickListener(this);

		loadingLayout = (RelativeLayout) findViewById(R.id.loadingLayout);
		// Must follow setContentView because it looks up views in the layout that was just
		// inflated.
		lifeIndicator.findLifeViews();
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// For DIALOG_RESULT, whatever super returns is replaced by a ResultDialog that reports the
		// user's choice back to onResult.
		Dialog dialog = super.onCreateDialog(id);
		switch (id) {
		case DIALOG_RESULT:
			dialog = new ResultDialog(this);
			((ResultDialog) dialog).setListener(this);
			break;
		}
		return dialog;
	}

	@Override
	public final void onResult(int selection) {
		// 0 starts a new round at once, 1 closes the screen, and any other value is ignored.
		switch (selection) {
		case 0:
			// retry game
			resetScene();
			resumeGame();
			break;
		case 1:
			// quit game
			this.finish();
			break;
		}
	}

	private void stopGameThread() {
		if (gameThread != null) {
			// Asks the thread to stop, then blocks until it ends; an interrupt during the join is
			// swallowed and the reference is still cleared.
			gameThread.requestStop();
			try {
				gameThread.join();
			} catch (InterruptedException e) {
			}
			gameThread = null;
		}
	}

	private void resetScene() {
		// AREA_X / 2 is the integer 4, so Math.random() * 8 - 4 gives values in [-4, 4).
		final int AREA_X = 8;
		final int AREA_Y = 8;
		int i;
		state = 0;
		score = 0;
		// Pushes the reset score of 0 through distanceHandler.
		sendMessage(score);
		lifeIndicator.resetLives();
		// lifebox
		lifebox.y().a((float) (Math.random() * AREA_X - AREA_X / 2),
				(float) (Math.random() * AREA_Y - AREA_Y / 2), -600);
		// target
		for (i = 0; i < 10; i++) {
			// The third value runs -200, -205 … -245, so the ten targets are spaced 5 apart.
			targets[i].y().a((float) (Math.random() * AREA_X - AREA_X / 2),
					(float) (Math.random() * AREA_Y - AREA_Y / 2),
					-200 - i * 5);
		}
		// pillars
		for (i = 0; i < 10; i++) {
			// A coin flip picks each pillar's layout: rotation 0 with a random first value, or
			// rotation 90 with a random second value; the third value runs -200 to -560 in steps
			// of 40.
			if (Math.random() > 0.5) {
				pillars[i].z().c = 0.0f;
				pillars[i].y()
						.a((float) (Math.random() * AREA_X - AREA_X / 2), 0.0f,
								-200 - i * 40);

				// Each shadow copies its pillar's third value, so it follows the pillar along that
				// axis.
				pillarShadows[i].y().c = pillars[i].y().c;
				pillarShadows[i].a(Boolean.valueOf(false));
			} else {
				pillars[i].z().c = 90.0f;
				pillars[i]
						.y()
						.a(0.0f,
								(float) (Math.random() * AREA_Y - AREA_Y / 2),
								-200 - i * 40);
				pillarShadows[i].y().c = pillars[i].y().c;
				pillarShadows[i].a(Boolean.valueOf(true));
			}
		}

		// player's fighter
		fighter.y().a(0.0f, 0.0f, 0.0f);
		fighter.a(Boolean.valueOf(true));
		// Fighter shadow
		shadow.y().a(0, -4.9f, 0);
		shadow.a(Boolean.valueOf(true));
		// get ready sprite
		readySprite.y().a(0.0f, 0.0f, -400);
		// go sprite
		goSprite.y().a(0.0f, 0.0f, -200);
		tilt.a(0, 0, 0);
		// reset BGM
		elapsed = 0;
		// The music is rewound so that each round starts it from the beginning.
		bgm.seekTo(0);
	}

	private void resumeGame() {
		// Calls before c() has finished do nothing, which keeps the thread and the sensor idle
		// while the scene is empty.
		if (sceneReady) {
			pauseLayout.setVisibility(View.GONE);
			b.setVisibility(View.VISIBLE);
			paused = false;
			if (!listening) {
				List<Sensor> list = sensorManager
						.getSensorList(Sensor.TYPE_ACCELEROMETER);
				// With no accelerometer, no listener is registered, listening stays false and the
				// tilt values do not change.
				if (list.size() > 0) {
					listening = sensorManager.registerListener(this,
							list.get(0), SensorManager.SENSOR_DELAY_GAME);
				}
			}
			// Any running thread is stopped and joined first, so at most one game thread runs at a
			// time.
			stopGameThread();
			gameThread = new AttackGameThread(this);
			gameThread.start();
			// The music starts only when sound is enabled in the settings; playSound follows the
			// same setting.
			if (soundOn) {
				bgm.start();
			}
		}
	}

	private void pauseGame() {
		// Each step checks its own state (null thread, listening, isPlaying), so repeated calls
		// are harmless.
		stopGameThread();
		pauseLayout.setVisibility(View.VISIBLE);
		b.setVisibility(View.INVISIBLE);
		paused = true;
		if (listening) {
			sensorManager.unregisterListener(this);
			listening = false;
		}
		if (bgm.isPlaying()) {
			bgm.pause();
		}
	}

	/**
	 * Setup the 3D scene
	 */
	@Override
	public final void c() {
		super.c();
		a.c().a(0L);
		// lighting scheme
		min3d.b.d light = new min3d.b.d();
		light.a.d();
		light.a(min3d.b.h.POSITIONAL);
		a.d().a(light);
		a.b().d.f();
		a.b().d.k();
		a.b().d.b();
		a.b().a.c = 7.0f;
		// loading the textures
		Bitmap floorBitmap = a_2.a(b_2
				.a(), R.drawable.stage_floor);
		// Each bitmap is registered under a string id that later f().a("...") calls must match,
		// and is recycled right after being handed over.
		b_2.c().a(floorBitmap, "floor", true);
		floorBitmap.recycle();
		Bitmap eastBitmap = a_2.a(b_2
				.a(), R.drawable.stage_east);
		b_2.c().a(eastBitmap, "east", true);
		eastBitmap.recycle();
		Bitmap westBitmap = a_2.a(b_2
				.a(), R.drawable.stage_west);
		b_2.c().a(westBitmap, "west", true);
		westBitmap.recycle();
		Bitmap lifeboxBitmap = a_2.a(b_2
				.a(), R.drawable.lifebox);
		b_2.c().a(lifeboxBitmap, "lifebox", true);
		lifeboxBitmap.recycle();
		Bitmap shadowBitmap = a_2.a(b_2
				.a(), R.drawable.shadow);
		b_2.c().a(shadowBitmap, "shadow", false);
		shadowBitmap.recycle();
		Bitmap readyBitmap = a_2.a(b_2
				.a(), R.drawable.ready);
		b_2.c().a(readyBitmap, "ready", false);
		readyBitmap.recycle();
		Bitmap goBitmap = a_2.a(b_2
				.a(), R.drawable.go);
		b_2.c().a(goBitmap, "go", false);
		goBitmap.recycle();
		Bitmap pillarShadowBitmap = a_2.a(b_2
				.a(), R.drawable.pillar_shadow);
		b_2.c()
				.a(pillarShadowBitmap, "pillarshadow", false);
		pillarShadowBitmap.recycle();
		Bitmap pillarBitmap = a_2.a(b_2
				.a(), R.drawable.pillar);
		b_2.c().a(pillarBitmap, "pillar", false);
		pillarBitmap.recycle();

		// Elements

		// lifebox
		if (lifebox == null) {
			// Objects that are not null are kept when c() runs again; each one is still added
			// again through a.a.
			lifebox = new min3d.c.b(1, 1, 1);
		}
		lifebox.f().a("lifebox");
		lifebox.b(Boolean.valueOf(false));
		a.a(lifebox);

		// targets(AKA enemies)
		min3d.b.a red = new min3d.b.a(230, 50, 100);
		if (targets == null) {
			targets = new min3d.core.h[10];
		}
		for (int i = 0; i < targets.length; i++) {
			if (targets[i] == null) {
				targets[i] = new min3d.c.b(red);
				targets[i].a(false);
			}
			a.a(targets[i]);
		}
		// fighter
		min3d.a.k objParser = min3d.a.e.a(min3d.a.c.OBJ,
				getResources(),
				"jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION:raw/fighter_obj");
		// The OBJ file is parsed here, before b() returns the resulting fighter object.
		objParser.a();
		fighter = objParser.b();
		fighter.a(true);
		fighter.z().a = -90;
		a.a(fighter);

		// floor/east/west,"floor"/"east"/"west" are the IDs of the textures
		// included before.
		if (floorTexture == null) {
			// Each texture object is created once, with its first layer set to GL_DECAL.
			floorTexture = new min3d.b.q("floor");
			((min3d.b.c) (floorTexture.f.get(0))).b = GL10.GL_DECAL;
			floorTexture.b = true;
		}
		if (eastTexture == null) {
			eastTexture = new min3d.b.q("east");
			((min3d.b.c) (eastTexture.f.get(0))).b = GL10.GL_DECAL;
			eastTexture.b = true;
		}
		if (westTexture == null) {
			westTexture = new min3d.b.q("west");
			((min3d.b.c) (westTexture.f.get(0))).b = GL10.GL_DECAL;
			westTexture.b = true;
		}

		// setup the floor, east and west wall
		min3d.b.a floorColors = new min3d.b.a(255, 255, 255);
		// The floor and both walls are created anew on every call, unlike the reused objects
		// above.
		min3d.c.e floor = new min3d.c.e(10, 200, 1, 10,
				floorColors);
		min3d.c.e floorEast = new min3d.c.e(10, 200, 1, 10,
				floorColors);
		min3d.c.e floorWest = new min3d.c.e(10, 200, 1, 10,
				floorColors);
		floor.z().a = 90;
		floorEast.z().a = 90;
		floorWest.z().a = 90;
		floorEast.z().b = -90;
		floorWest.z().b = 90;
		floorEast.y().a = -5.0f;
		floorWest.y().a = 5.0f;
		floor.y().b = -5.0f;
		floor.a(false);
		floorEast.a(false);
		floorWest.a(false);
		floor.f().a(floorTexture);
		floorEast.f().a(eastTexture);
		floorWest.f().a(westTexture);
		floor.p();
		a.a(floorEast);
		a.a(floorWest);
		a.a(floor);

		// explosion effect
		if (explosionEffect == null) {
			explosionEffect = new ExplosionEffect();
		}
		explosionEffect.addToScene(a);

		// pillars
		if (pillars == null) {
			pillars = new min3d.core.h[10];
		}
		for (int i = 0; i < pillars.length; i++) {
			if (pillars[i] == null) {
				pillars[i] = new min3d.c.b(2.0f, 10.0f, 2.0f);
			}
			pillars[i].a(true);
			pillars[i].f().a("pillar");
			a.a(pillars[i]);
		}

		// pillar Shadows
		min3d.b.a pillarShadowColors = new min3d.b.a(255, 255, 255);
		if (pillarShadows == null) {
			pillarShadows = new min3d.core.h[10];
		}
		for (int i = 0; i < pillarShadows.length; i++) {
			if (pillarShadows[i] == null) {
				pillarShadows[i] = new min3d.c.e(10,
						2.0f, 1, 1, pillarShadowColors);
			}
			pillarShadows[i].f().a("pillarshadow");
			pillarShadows[i].z().a = 90;
			pillarShadows[i].a(true);
			// The -4.9 offset is the same one that resetScene gives the fighter shadow.
			pillarShadows[i].y().a(0, -4.9f, 0);
			a.a(pillarShadows[i]);
		}

		// Fighter shadow
		if (shadow == null) {
			shadow = new min3d.c.e(3, 3, 1, 1,
					pillarShadowColors);
		}
		shadow.f().a("shadow");
		shadow.z().a = 90;
		shadow.z().c = 180;
		shadow.a(false);
		a.a(shadow);

		// "get ready" sprite
		if (readySprite == null) {
			readySprite = new min3d.c.e(10, 10, 1, 1,
					pillarShadowColors);
		}
		readySprite.i();
		readySprite.f().a("ready");
		readySprite.a(false);
		a.a(readySprite);

		// "go" sprite
		if (goSprite == null) {
			goSprite = new min3d.c.e(10, 10, 1, 1,
					pillarShadowColors);
		}
		goSprite.i();
		goSprite.f().a("go");
		goSprite.a(false);
		a.a(goSprite);

		// Fill background color with set value
		a.a(new min3d.b.a(0, 0, 0));
		a.j();
		a.h();
		a.a(true);
		// Lets go for linear texture filtering
		a.a(min3d.b.r.LINEAR);

		// place the objects at their start positions
		if (sceneReady != true) {
			resetScene();
		}
		sceneReady = true;
	}

	/**
	 * Send a value to be processed by the handler
	 */
	public final void sendMessage(int value) {
		// The value is sent as the message's what code, with no payload.
		distanceHandler.sendEmptyMessage(value);
	}

	/**
	 * Hides the loading screen and starts the game
	 */
	@Override
	public final void d() {
		// The loading screen is hidden and play starts; resumeGame does nothing unless c() has
		// already set sceneReady.
		super.d();
		loadingLayout.setVisibility(View.GONE);
		resumeGame();
	}

	private class ShowDialogRunnable implements Runnable {
		@Override
		public void run() {
			showDialog(DIALOG_RESULT);
		}
	};

	/**
	 * Lets a caller on any thread request the result dialog, which is then shown on the handler's
	 * thread.
	 */
	public final void showDialogLater() {
		handler.post(new ShowDialogRunnable());
	}

	@Override
	public void onClick(View v) {
		if (pauseButton == v) {
			// The pause button toggles between pauseGame and resumeGame according to paused.
			if (paused != true) {
				pauseGame();
			} else {
				resumeGame();
			}
		} else if (quitButton == v) {
			this.finish();
		} else if (optionsButton == v) {
			// Settings are read in onResume, so changes made on the settings screen apply when the
			// user comes back.
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		tilt = new min3d.b.o();
		tiltX = tiltY = 0f;
		gameThread = null;
		score = 0;
		paused = false;
		// Created once per activity instance and set to loop; resetScene rewinds it and pauseGame
		// only pauses it.
		bgm = MediaPlayer.create(this, R.raw.bgm_game_a);
		bgm.setLooping(true);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
	}

	protected void playSound(int soundId) {
		if (soundOn) {
			// The volume is the ratio of the current to the maximum music-stream volume; for
			// example, 5 of 15 gives about 0.33 for both channels.
			int maxVolume = audioManager
					.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			int curVolume = audioManager
					.getStreamVolume(AudioManager.STREAM_MUSIC);
			float volume = (float) curVolume / maxVolume;
			soundPool.play(soundIds[soundId], volume, volume, 0, 0, 1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back pauses the game and returns false, instead of passing the key to super.
			pauseGame();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The image's background must be an AnimationDrawable; it is started again on every focus
		// change, whether focus is gained or lost.
		ImageView animationImage = (ImageView) findViewById(R.id.imageView4);
		AnimationDrawable animationData = (AnimationDrawable) animationImage
				.getBackground();
		animationData.start();
	}
}
