/*
 * Tests the settings screen with an accelerometer added before the activity starts. Each checkbox
 * or row click toggles and stores its preference, read back through the static getters. The
 * neutral-angle preview follows accelerometer events. Set stores the current angle as the neutral,
 * and Default restores 1.3.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private SettingActivity activity;

	@Before
	public void setUp() {
		Host.device();
		activity = Robolectric.setupActivity(SettingActivity.class);
	}

	private void click(int id) {
		activity.findViewById(id).performClick();
	}

	@Test
	public void eachBoxAndRowSavesItsPreference() {
		click(R.id.checkBoxSwap);
		click(R.id.checkBoxFlipX);
		click(R.id.checkBoxFlipY);
		click(R.id.checkBoxVibrate);
		click(R.id.checkBoxSound);
		// One click turns swap and both flips on, and turns vibrate and sound off, so those are
		// the defaults.
		assertTrue(SettingActivity.isSwapXY(context));
		assertTrue(SettingActivity.isFlipX(context));
		assertTrue(SettingActivity.isFlipY(context));
		assertFalse(SettingActivity.isVibrateOn(context));
		assertFalse(SettingActivity.isSoundOn(context));

		// A row click toggles the same preference as its box, and the box shows the new state.
		click(R.id.vibrateLayout);
		click(R.id.soundLayout);
		assertTrue(SettingActivity.isVibrateOn(context));
		assertTrue(SettingActivity.isSoundOn(context));
		assertTrue(((CheckBox) activity.findViewById(R.id.checkBoxSound)).isChecked());
	}

	@Test
	public void previewFollowsTiltAndSetAndDefaultStoreTheNeutralAngle() throws Exception {
		Host.tilt(3, 10, 4);
		NeutralPositionView preview = (NeutralPositionView) Host.field(activity, "npView");
		// filtered tilt (0.9, 3, 1.2): x is 3 / 10, y the sine of atan2(1.2, 0.9) less 1.3
		assertEquals(0.3f, preview.normalizedX, 1e-4f);
		assertEquals(Math.sin(Math.atan2(4, 3) - 1.3), preview.normalizedY, 1e-4);

		// Set stores atan2(4, 3), about 0.927, as the neutral; the same tilt then gives a vertical
		// preview offset of 0.
		click(R.id.buttonSet);
		assertEquals((float) Math.atan2(4, 3), SettingActivity.getNeutralY(context), 1e-4f);
		Host.tilt(3, 10, 4);
		assertEquals(0f, preview.normalizedY, 1e-4f);

		click(R.id.buttonDefault);
		// Default puts back exactly 1.3, the neutral that the first preview check subtracted.
		assertEquals(1.3f, SettingActivity.getNeutralY(context), 0f);
	}
}
