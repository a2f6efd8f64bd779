/*
 * Lets the player set the tilt axes and the vibration and sound switches, storing each choice at
 * once in the default SharedPreferences. The static getters read the same keys with the same
 * defaults for callers that have only a Context. While resumed, the activity listens to the first
 * accelerometer, smooths each reading into tilt, and shows the angle relative to the stored
 * neutral on NeutralPositionView. Set saves the current angle as the new neutral, and Default
 * restores 1.3.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import java.util.List;

public class SettingActivity extends Activity implements SensorEventListener, OnClickListener {
	
	private SensorManager sensorManager;
	/**
	 * Latest atan2(tilt.c, tilt.b) in radians; the Set button saves it as neutralY.
	 */
	private double tiltAngle;
	
	private NeutralPositionView npView;

	private RelativeLayout vibrateLayout, soundLayout;
	
	private Button setButton;
	private Button defaultButton;
	private CheckBox swapCheck, flipXCheck, flipYCheck;
	private CheckBox vibrateCheck, soundCheck;

	
	private min3d.b.o tilt;
	private float neutralY;
	
	private boolean swapXY, flipX, flipY;
	private boolean vibrate, sound;
	/**
	 * True only while a registration has succeeded and not yet been undone, so onResume and
	 * onPause never register or unregister twice.
	 */
	private boolean listening;
	
	/**
	 * Defaults to true when the key was never written, as does "sound"; neutralypos defaults to
	 * 1.3, and swapxy, flipx and flipy default to false.
	 */
	public static boolean isVibrateOn(Context c) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("vibrator", true);
	}
	
	public static boolean isSoundOn(Context c) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("sound", true);
	}
		
	public static float getNeutralY(Context c) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		return p.getFloat("neutralypos", 1.3f);
	}
	
	public static boolean isSwapXY(Context c) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("swapxy", false);
	}
	
	public static boolean isFlipX(Context c) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("flipx", false);
	}

	public static boolean isFlipY(Context c) {
		SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(c);
		return p.getBoolean("flipy", false);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { 
	}

	@Override
	public void onClick(View v) {
		if (v == setButton) {
			// Stores the current filtered angle, so holding the device in its playing posture and
			// pressing Set makes that posture read dy = 0 from then on.
			neutralY = (float) tiltAngle;
			
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putFloat("neutralypos", neutralY);
			// The field is updated before the commit, so the next sensor event already uses the
			// new neutral.
			e.commit();
		} else if (v == defaultButton) {
			neutralY = 1.3f;
			
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putFloat("neutralypos", neutralY);
			e.commit();
		} else if (v == swapCheck) {
			// Checkbox clicks copy the new state into the field that onSensorChanged reads, so
			// swaps and flips take effect on the next reading as well as being stored.
			swapXY = swapCheck.isChecked();

			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("swapxy", swapXY);
			e.commit();
		} else if (v == flipXCheck) {
			flipX = flipXCheck.isChecked();

			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("flipx", flipX);
			e.commit();
		} else if (v == flipYCheck) {
			flipY = flipYCheck.isChecked();

			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("flipy", flipY);
			e.commit();
		} else if (v == vibrateCheck) {
			vibrate = vibrateCheck.isChecked();

			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("vibrator", vibrate);
			e.commit();
		} else if (v == soundCheck) {
			sound = soundCheck.isChecked();

			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("sound", sound);
			e.commit();
		} else if (v == vibrateLayout) {
			// Tapping the whole row flips the field, mirrors it on the checkbox and stores it.
			// setChecked does not call the OnClickListener, so the vibrateCheck branch does not
			// also run.
			vibrate = !vibrate;

			vibrateCheck.setChecked(vibrate);
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("vibrator", vibrate); 
			e.commit();
		} else if (v == soundLayout) {
			sound = !sound;

			soundCheck.setChecked(sound);
			SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			SharedPreferences.Editor e = p.edit();
			e.putBoolean("sound", sound);
			e.commit();
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		
		vibrateLayout = (RelativeLayout) findViewById(R.id.vibrateLayout);
		vibrateLayout.setOnClickListener(this);
		soundLayout = (RelativeLayout) findViewById(R.id.soundLayout);
		soundLayout.setOnClickListener(this);

		setButton = (Button) findViewById(R.id.buttonSet);
		setButton.setOnClickListener(this);
		defaultButton = (Button) findViewById(R.id.buttonDefault);
		defaultButton.setOnClickListener(this);
		swapCheck =(CheckBox) findViewById(R.id.checkBoxSwap);
		swapCheck.setOnClickListener(this);
		flipXCheck = (CheckBox) findViewById(R.id.checkBoxFlipX);
		flipXCheck.setOnClickListener(this);
		flipYCheck = (CheckBox) findViewById(R.id.checkBoxFlipY);
		flipYCheck.setOnClickListener(this);
		vibrateCheck = (CheckBox) findViewById(R.id.checkBoxVibrate);
		vibrateCheck.setOnClickListener(this);
		soundCheck = (CheckBox) findViewById(R.id.checkBoxSound);
		soundCheck.setOnClickListener(this);
		
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Registration waits for onResume.
		listening = false;
		
		tilt = new min3d.b.o();
		npView = (NeutralPositionView) findViewById(R.id.surfaceView1);
		
		// Fields and checkboxes are loaded from the stored values before any sensor event can
		// arrive.
		neutralY = getNeutralY(getBaseContext());
		
		swapXY = isSwapXY(getBaseContext());
		swapCheck.setChecked(swapXY);
		flipX = isFlipX(getBaseContext());
		flipXCheck.setChecked(flipX);
		flipY = isFlipY(getBaseContext());
		flipYCheck.setChecked(flipY);
		vibrate = isVibrateOn(getBaseContext());
		vibrateCheck.setChecked(vibrate);
		sound = isSoundOn(getBaseContext());
		soundCheck.setChecked(sound);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (listening) {
			sensorManager.unregisterListener(this);
			listening = false;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (!listening) {
			// Uses the first accelerometer found; with none, listening stays false. Keeping
			// registerListener's result means a failed registration is retried on the next resume.
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
			if (sensors.size() > 0) {
				listening = sensorManager.registerListener(this, sensors.get(0), 
					SensorManager.SENSOR_DELAY_UI); 
			}
		}
	}

	@Override
	public void onSensorChanged(SensorEvent e) {
		if (e.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
			return;
		}
		
		// Each axis is low-pass filtered with 0.3 of the new reading plus 0.7 of the old value.
		// Starting from 0 with a steady 9.8, c goes 2.94, then 5.00, then 6.44. Without a swap, a
		// comes from values[1] and b from values[0]; flipX and flipY negate those sources.
		if (!swapXY) {
			tilt.a = (float) (
					((flipX ? -e.values[1] : e.values[1]) 
							* 0.3f + tilt.a * 0.699999988079071)); 
			tilt.b = (float) (
					((flipY ? -e.values[0] : e.values[0]) 
							* 0.3f + tilt.b * 0.699999988079071)); 
			tilt.c = (float) (
					(e.values[2] 
							* 0.3f + tilt.c * 0.699999988079071)); 
		} else {
			// With swapXY, the sources trade places: a comes from values[0] and b from values[1],
			// while values[2] still feeds c.
			tilt.a = (float) (
					((flipX ? -e.values[0] : e.values[0]) 
							* 0.3f + tilt.a * 0.699999988079071)); 
			tilt.b = (float) (
					((flipY ? -e.values[1] : e.values[1]) 
							* 0.3f + tilt.b * 0.699999988079071)); 
			tilt.c = (float) (
					(e.values[2] 
							* 0.3f + tilt.c * 0.699999988079071)); 
		}

		// tilt.b = 0 and tilt.c = 9.8 give about 1.571; with neutral 1.3, dy = sin(0.271), about
		// 0.27. dx is tilt.a / 10, so 4.9 gives 0.49.
		tiltAngle = Math.atan2(tilt.c, tilt.b);
		double dy = Math.sin(tiltAngle - neutralY);
		
		double dx = tilt.a / 10;

		npView.normalizedX = (float) dx;
		npView.normalizedY = (float) dy;
		
		npView.drawPosition();
	}
}
