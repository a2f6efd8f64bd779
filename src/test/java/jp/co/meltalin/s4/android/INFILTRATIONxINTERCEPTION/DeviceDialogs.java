package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * The host's part: shows managed dialogs through the framework's own Activity.showDialog, which
 * creates a dialog (its onCreate runs) before onPrepareDialog, as a device does. Robolectric's
 * ShadowActivity prepares it first.
 */
@Implements(Activity.class)
public class DeviceDialogs extends ShadowActivity {
	@Implementation
	protected boolean showDialog(int id, Bundle args) {
		// realActivity is the activity this shadow stands for. @Direct runs Activity's own code
		// past every shadow, this one included, so the call does not loop back here.
		return reflector(DirectActivity.class, realActivity).showDialog(id, args);
	}

	@ForType(Activity.class)
	interface DirectActivity {
		@Direct
		boolean showDialog(int id, Bundle args);
	}
}
