/*
 * Checks LifeIndicator on an AttackGameActivity built per test, with media info but no
 * accelerometer. Icon counts are read after idling the main looper. The buzz length is read from
 * the shadow of game.vibrator, which keeps the last duration asked for.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** LifeIndicator and LifeHandler: icons for the lives left, and the vibration on a loss. */
@RunWith(RobolectricTestRunner.class)
public class LifeIndicatorTest {
	private ActivityController<AttackGameActivity> controller;
	private AttackGameActivity game;
	private LifeIndicator lives;

	@Before
	public void setUp() {
		Host.media();
	}

	/**
	 * Kept apart from setUp, so that a test can write preferences before the activity exists.
	 */
	private void start() {
		controller = Robolectric.buildActivity(AttackGameActivity.class).setup();
		game = controller.get();
		lives = game.lifeIndicator;
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	private int iconsShown() {
		// Icon changes need the main looper idled before they can be read.
		Host.idle();
		int shown = 0;
		for (int i = 0; i < 10; i++) {
			shown += lives.lifeImages[i].getVisibility() == View.VISIBLE ? 1 : 0;
			// A visible icon with a hidden one before it fails the test, so icons must fill from
			// the first.
			if (i > 0 && lives.lifeImages[i].getVisibility() == View.VISIBLE) {
				assertEquals(View.VISIBLE, lives.lifeImages[i - 1].getVisibility());
			}
		}
		return shown;
	}

	private long buzz() {
		return shadowOf(game.vibrator).getMilliseconds();
	}

	@Test
	public void iconsFollowTheLivesLeftAndTheLastLossBuzzesLonger() {
		start();
		lives.resetLives();
		lives.loseLife();
		assertEquals(9, iconsShown());
		assertEquals(100L, buzz());

		// With lives forced to 1, the next loss is the last; it buzzes 500 ms instead of 100.
		lives.lives = 1;
		lives.loseLife();
		assertEquals(0, iconsShown());
		assertEquals(500L, buzz());

		lives.resetLives();
		assertEquals(10, iconsShown());
		lives.loseLife();
		// die after a loss hides every icon and buzzes 500 ms, the same as losing the last life.
		lives.die();
		assertEquals(0, iconsShown());
		assertEquals(500L, buzz());
	}

	@Test
	public void noBuzzWithVibrationOff() {
		// commit writes synchronously, so the setting is stored before start builds the activity.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("vibrator", false).commit();
		start();
		lives.resetLives();
		lives.loseLife();
		lives.die();
		assertEquals(0, iconsShown());
		assertFalse(shadowOf(game.vibrator).isVibrating());
		assertEquals(0L, buzz());
	}
}
