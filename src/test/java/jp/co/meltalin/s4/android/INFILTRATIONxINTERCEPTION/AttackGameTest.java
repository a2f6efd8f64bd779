/*
 * Drives the attack mode under Robolectric while the game's own thread runs in real time. Each
 * test builds a fresh activity after the device setup, creates its GL surface, then polls through
 * Host.await until a condition holds. The helpers count life icons, read score text, and move an
 * object into the fighter's line until a hit shows. The tests play a round to the result dialog,
 * retry and quit; work the pause panel; and check that a target costs a life and a life box
 * refills them, each with its sound.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The attack mode, from its activity to its result dialog, and the hits its thread tests. */
@RunWith(RobolectricTestRunner.class)
public class AttackGameTest {
	/**
	 * Kept so that tearDown can take the same activity through the rest of its lifecycle.
	 */
	private ActivityController<AttackGameActivity> controller;
	private AttackGameActivity game;

	@Before
	public void setUp() {
		// This must run before the activity is built, so the accelerometer and the media info
		// exist when the activity starts.
		Host.device();
		controller = Robolectric.buildActivity(AttackGameActivity.class).setup();
		game = controller.get();
		// Waits for the GL view and creates its surface; every await in the tests starts after
		// this.
		Host.surface(game);
	}

	@After
	public void tearDown() {
		controller.pause().stop().destroy();
	}

	/**
	 * Counts the visible icons named imageViewLife1 to imageViewLife10. The tests compare the
	 * count with lives, so 10 means a full bar and 0 means none.
	 */
	private int lifeIconsShown() {
		int shown = 0;
		for (int i = 1; i <= 10; i++) {
			// The id is resolved from the name at run time; getIdentifier returns 0 for a name
			// with no resource.
			int id = game.getResources().getIdentifier("imageViewLife" + i, "id", game.getPackageName());
			shown += game.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0;
		}
		return shown;
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	/** Places an object on the fighter's path until the hit shows; the thread moves it too. */
	private void hit(min3d.core.h object, float z, String what, BooleanSupplier done) {
		Host.await(what, () -> {
			// The object is moved only while the hit has not shown. The thread moves it between
			// polls, so each poll puts it back on the fighter's first two coordinates with z as
			// the third.
			if (!done.getAsBoolean()) {
				object.y().a(game.fighter.y().a, game.fighter.y().b, z);
			}
			return done.getAsBoolean();
		});
	}

	private void hitPillar() {
		// The third component of the pillar's z() vector is zeroed before placing it. The wait
		// ends only at 0 lives, so one pillar hit ends the round.
		game.pillars[0].z().c = 0.0f;
		hit(game.pillars[0], -0.5f, "pillar hit", () -> game.lifeIndicator.lives == 0);
	}

	private ResultDialog resultDialog() {
		// The dialog only appears as the main looper is idled, so this polls until the latest
		// dialog is a ResultDialog that is showing.
		Host.await("result dialog", () -> ShadowDialog.getLatestDialog() instanceof ResultDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		return (ResultDialog) ShadowDialog.getLatestDialog();
	}

	private static String text(ResultDialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void runPlaysFromBannersToResultThenRetriesAndQuits() {
		Host.await("scene ready", () -> game.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
		// The round must pass through state 1 before state 2; waiting for both checks the order.
		Host.await("ready banner", () -> game.state == 1);
		Host.await("play", () -> game.state == 2);

		// Tilt (0, 9, 9) is sent to the listeners; the fighter's first coordinate is then expected
		// to pass 1.0.
		Host.tilt(0, 9, 9);
		Host.await("fighter steered", () -> game.fighter.y().a > 1.0f);
		// The label must show the live score with " m" appended, and the score must pass 5, so the
		// distance has grown.
		Host.await("distance", () -> text(R.id.textViewScore).equals(game.score + " m") && game.score > 5);

		hitPillar();
		Host.await("life icons emptied", () -> lifeIconsShown() == 0);
		ResultDialog result = resultDialog();
		assertEquals(4, game.state);
		assertTrue(text(result, R.id.textViewScore).matches("\\d+ m"));
		// A score this short ranks E, since rankFromScore puts every score under 1000 in band 0.
		assertEquals("E", text(result, R.id.textViewRank));
		// The ranking starts empty in this test, so the first score is a new record and is stored
		// as entry 1.
		assertEquals(View.VISIBLE, result.findViewById(R.id.imageViewNewRec).getVisibility());
		int distance = Integer.parseInt(text(result, R.id.textViewScore).replace(" m", ""));
		assertEquals(distance, new RankingStore(game).getEntry(1).score);

		result.findViewById(R.id.buttonRetry).performClick();
		// Retry resets the label to "0 m" and all 10 icons, and the state goes back below play.
		Host.await("new round", () -> text(R.id.textViewScore).equals("0 m") && lifeIconsShown() == 10);
		assertTrue(game.state < 2);

		// The same two banner values are set here as in the target test, before its wait for play.
		game.readySprite.y().c = 10.0f;
		game.goSprite.y().c = 10.0f;
		Host.await("play again", () -> game.state == 2);
		hitPillar();
		// Quit from the second result dialog must finish the activity.
		resultDialog().findViewById(R.id.buttonQuit).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void pausePanelPausesResumesOpensOptionsAndQuits() throws Exception {
		Host.await("scene ready", () -> game.findViewById(R.id.loadingLayout).getVisibility() == View.GONE);
		View pause = game.findViewById(R.id.imageButtonPause);
		View panel = game.findViewById(R.id.PauseLayout);
		pause.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.INVISIBLE, game.b.getVisibility());
		// The state and the banner value are recorded. The 100 ms real-time sleep gives the game
		// thread time to move the banner if pausing failed.
		int state = game.state;
		float banner = game.readySprite.y().c;
		Thread.sleep(100);
		assertEquals(banner, game.readySprite.y().c, 0f);

		pause.performClick();
		assertEquals(View.GONE, panel.getVisibility());
		// Either the banner moves or the state changes; both show that the game runs again.
		Host.await("banner moves", () -> game.readySprite.y().c != banner || game.state != state);

		// Back opens the pause panel instead of leaving the activity.
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.VISIBLE, panel.getVisibility());
		game.findViewById(R.id.imageButtonOptions).performClick();
		assertEquals(SettingActivity.class.getName(),
				shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		game.findViewById(R.id.imageButtonQuit).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void targetCostsOneLifeAndLifeBoxRefills() throws Exception {
		game.readySprite.y().c = 10.0f;
		game.goSprite.y().c = 10.0f;
		Host.await("play", () -> game.state == 2);
		// soundPool is private, so it is read by reflection; its shadow records every resource
		// played.
		SoundPool sounds = (SoundPool) Host.field(game, "soundPool");

		// The target counts as hit once targets[0].g() turns false. The icons must then match the
		// reduced lives.
		hit(game.targets[0], -2.0f, "target hit", () -> !game.targets[0].g());
		Host.await("life icon hidden", () -> lifeIconsShown() == game.lifeIndicator.lives);
		assertTrue(game.lifeIndicator.lives < 10);
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.bgm_damage));

		// The life box is placed one unit nearer than the target; its hit must bring back all 10
		// icons and play bgm_life.
		hit(game.lifebox, -1.0f, "life box hit", () -> !game.lifebox.g());
		Host.await("lives refilled", () -> lifeIconsShown() == 10);
		assertTrue(shadowOf(sounds).wasResourcePlayed(R.raw.bgm_life));
	}
}
