/*
 * Tests the title screen under Robolectric, with media info set before each activity so that
 * MediaPlayer can run. started clicks a button and returns the class of the intent the shadow
 * recorded. shown clicks a button and returns the latest dialog. The tests cover the five buttons,
 * the title music and sound setting, the ranking dialog's rows and the version dialog.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The title screen, the ranking dialog and the version dialog. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		Host.media();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	private String started(int buttonId) {
		activity.findViewById(buttonId).performClick();
		// getNextStartedActivity takes the intent off the shadow's queue, so each call sees the
		// one its own click started.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	private Dialog shown(int buttonId) {
		activity.findViewById(buttonId).performClick();
		return ShadowDialog.getLatestDialog();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void buttonsOpenBothModesTheSettingsAndTheDialogs() {
		assertEquals(AttackGameActivity.class.getName(), started(R.id.buttonGameA));
		assertEquals(DefenceGameActivity.class.getName(), started(R.id.buttonGameB));
		assertEquals(SettingActivity.class.getName(), started(R.id.buttonOptions));
		assertTrue(shown(R.id.buttonHiScore) instanceof RankingDialog);
		assertTrue(shown(R.id.buttonInfo) instanceof VersionDialog);
	}

	@Test
	public void titleMusicPlaysOnlyWithSoundOn() throws Exception {
		// A second activity is built so the test can pause and resume it directly; its private
		// titleBgm is read by reflection.
		ActivityController<MainActivity> title = Robolectric.buildActivity(MainActivity.class).setup();
		MediaPlayer music = (MediaPlayer) Host.field(title.get(), "titleBgm");
		assertTrue(music.isPlaying());
		title.pause();
		assertFalse(music.isPlaying());

		// Sound is on by default, so one click in a fresh SettingActivity turns it off; after
		// resume the music stays stopped.
		Robolectric.setupActivity(SettingActivity.class).findViewById(R.id.checkBoxSound).performClick();
		title.resume();
		assertFalse(music.isPlaying());
	}

	@Test
	public void rankingListsStoredDistancesInOrderWithDashesForEmptyRows() {
		// Scores are saved before the dialog opens, because a new RankingStore sees only what was
		// saved.
		RankingStore store = new RankingStore(RuntimeEnvironment.getApplication());
		store.insertScore(1500);
		store.insertScore(12000);
		store.save();

		Dialog ranking = shown(R.id.buttonHiScore);
		assertEquals("12000 m", text(ranking, R.id.textViewScore1));
		// 12000 is at least 10000, so it ranks SS; 1500 lies in 1000 to 1999, so it ranks D.
		assertEquals("SS", text(ranking, R.id.textViewRank1));
		assertEquals("1500 m", text(ranking, R.id.textViewScore2));
		assertEquals("D", text(ranking, R.id.textViewRank2));
		// Rows beyond the stored entries show "-" for both the score and the rank, down to row 10.
		assertEquals("-", text(ranking, R.id.textViewScore3));
		assertEquals("-", text(ranking, R.id.textViewRank10));
		ranking.findViewById(R.id.imageButtonBack).performClick();
		assertFalse(ranking.isShowing());
	}

	@Test
	public void versionDialogShowsAppNameAndVersionName() {
		Dialog version = shown(R.id.buttonInfo);
		assertEquals("Tilt Shooter 1.0", text(version, R.id.TextViewVersion));
		version.findViewById(R.id.ButtonOK).performClick();
		assertFalse(version.isShowing());
	}
}
