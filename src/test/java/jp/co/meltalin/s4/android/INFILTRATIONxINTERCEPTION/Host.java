package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import min3d.b_2;
import min3d.core.RendererActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part for the start and the tests: media info for MediaPlayer, an accelerometer,
 * the GL surface's creation, and the main looper idled while game threads run in real time.
 */
final class Host {
	private Host() {
	}

	static void media() {
		// Robolectric's MediaPlayer refuses a data source it has no info for; this gives every
		// source an empty one.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
	}

	/** Media info and an accelerometer, before an activity starts. */
	static void device() {
		media();
		// Robolectric's SensorManager has no accelerometer until one is added; tilt() also depends
		// on it.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static void tilt(float x, float y, float z) {
		Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensor).setValues(new float[] { x, y, z }).build());
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds, for 20 seconds at most. */
	static void await(String what, BooleanSupplier condition) {
		// The deadline is wall-clock time, because the game threads run in real time, not on the
		// looper's clock.
		long deadline = System.currentTimeMillis() + 20000;
		while (true) {
			// Idles on each pass, so work the game threads posted to the main looper runs before
			// the check.
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				// fail throws, which ends the loop.
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Waits for the timer to show the GL view, then creates its surface as a device would. */
	static void surface(RendererActivity activity) {
		await("GL view shown", () -> activity.b.getVisibility() == View.VISIBLE);
		// b_2.b() is the renderer the activity set. It gets null for the GL and its config, so it
		// must not touch them.
		b_2.b().onSurfaceCreated(null, null);
	}

	static Object field(Object owner, String name) throws Exception {
		// getDeclaredField finds only fields declared on the runtime class itself, not inherited
		// ones.
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}
}
