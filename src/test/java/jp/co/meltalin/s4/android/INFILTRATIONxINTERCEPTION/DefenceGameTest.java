/*
 * Drives the defence mode under Robolectric. setUp starts the activity, creates the GL surface,
 * and sends one still accelerometer event; the tests begin once resumeState is 1. hitFighter fires
 * whenever no bullet is flying, then moves the fighter to each flying bullet, until enemiesLeft
 * drops. The tests win a wave, retry it, lose it and quit; and they check that tilt turns the aim
 * and that fire never has more than ten bullets flying.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The defence mode, from its activity to its mission result, and its aim and fire. */
@RunWith(RobolectricTestRunner.class)
public class DefenceGameTest {
	private ActivityController<DefenceGameActivity> controller;
	private DefenceGameActivity game;

	@Before
	public void setUp() {
		Host.device();
		controller = Robolectric.buildActivity(DefenceGameActivity.class).setup();
		game = controller.get();
		Host.surface(game);
		// the device lies still: the first event sets the neutral angle
		Host.tilt(0, 0, 9.8f);
		// Every test expects the wave to have begun, with its enemy count and icons set.
		Host.await("wave started", () -> game.resumeState == 1);
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	/**
	 * Counts the visible enemy icons; the tests compare this with enemiesLeft.
	 */
	private int enemyIconsShown() {
		int shown = 0;
		for (ImageView icon : game.bulletIcons) {
			shown += icon.getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	/**
	 * A bullet counts as flying while object3d.g() is true; CameraControllerTest checks that this
	 * is false before aimAt and true after it.
	 */
	private int bulletsFlying() {
		int flying = 0;
		for (CameraController bullet : game.bullets) {
			flying += bullet.object3d.g() ? 1 : 0;
		}
		return flying;
	}

	/** Fires, and keeps the fighter just ahead of a bullet until it is hit. */
	private void hitFighter() {
		// The count is taken once, so the wait ends at the first drop.
		int before = game.enemiesLeft;
		Host.await("fighter hit", () -> {
			if (game.enemiesLeft < before) {
				return true;
			}
			if (bulletsFlying() == 0) {
				game.findViewById(R.id.imageButtonFire).performClick();
			}
			for (CameraController bullet : game.bullets) {
				if (bullet.object3d.g()) {
					min3d.b.o at = bullet.object3d.y();
					// When several bullets fly, the fighter ends the poll at the last one in the
					// array.
					game.fighter.y().a(at.a, at.b, at.c - 3.0f);
				}
			}
			return false;
		});
		Host.await("enemy icon hidden", () -> enemyIconsShown() == game.enemiesLeft);
	}

	private MissionResultDialog missionResult(int image) {
		Host.await("mission result", () -> ShadowDialog.getLatestDialog() instanceof MissionResultDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		MissionResultDialog dialog = (MissionResultDialog) ShadowDialog.getLatestDialog();
		ImageView result = (ImageView) dialog.findViewById(R.id.imageViewResult);
		// The image's resource id tells the outcome: mission_comp for a won wave, mission_fail for
		// a lost one.
		assertEquals(image, shadowOf(result.getDrawable()).getCreatedFromResId());
		return dialog;
	}

	@Test
	public void waveIsWonThenRetriedThenLostAndQuit() throws Exception {
		assertEquals(View.GONE, game.findViewById(R.id.loadingLayout).getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.imageViewSight).getVisibility());
		// A wave starts with 2 to 4 enemies, and an icon shows for each.
		assertTrue(game.enemiesLeft >= 2 && game.enemiesLeft <= 4);
		assertEquals(game.enemiesLeft, enemyIconsShown());
		float start = game.fighter.y().c;
		Host.await("fighter comes closer", () -> game.fighter.y().c > start);

		SoundPool sounds = (SoundPool) Host.field(game, "soundPool");
		hitFighter();
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.bgm_damage));
		// A hit buzzes for 100 ms, the same as one lost life in attack mode.
		assertEquals(100L, shadowOf(game.vibrator).getMilliseconds());
		while (game.enemiesLeft > 0) {
			hitFighter();
		}
		missionResult(R.drawable.mission_comp).findViewById(R.id.buttonRetry).performClick();
		assertEquals(1, game.resumeState);
		// Retry sets resumeState back to 1 and places the fighter at -200 or below on its third
		// coordinate.
		assertTrue(game.fighter.y().c <= -200.0f);
		Host.await("new wave icons", () -> enemyIconsShown() == game.enemiesLeft && game.enemiesLeft >= 2);

		// Setting the fighter's third coordinate to 25 must lead to the mission_fail result.
		game.fighter.y().c = 25.0f;
		missionResult(R.drawable.mission_fail).findViewById(R.id.buttonQuit).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void tiltTurnsTheAimAndFireLaunchesAtMostTenBulletsTowardIt() {
		// This tilt differs from the neutral event sent in setUp; the aim must turn past the value
		// 5 that the test reads from game.a.
		Host.tilt(0, 9.8f, 9.8f);
		Host.await("aim turned", () -> game.a.b().b.a > 5.0f);
		View fire = game.findViewById(R.id.imageButtonFire);
		// Eleven clicks must leave exactly ten bullets flying: the eleventh adds none.
		for (int i = 0; i < 11; i++) {
			fire.performClick();
		}
		assertEquals(10, bulletsFlying());
		float x = game.bullets[0].object3d.y().a;
		Host.await("bullet flies toward the aim", () -> game.bullets[0].object3d.y().a > x);
	}
}
