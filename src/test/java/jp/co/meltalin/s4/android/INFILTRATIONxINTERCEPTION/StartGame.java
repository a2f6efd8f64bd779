/*
 * Runs the title screen in native graphics mode and saves its window as target/title.png. It then
 * prints, for each of the five menu buttons, whether it is shown with a nonzero width. The 1500 ms
 * sleep lets real-time work run before the looper is idled and the window is drawn.
 */
package jp.co.meltalin.s4.android.INFILTRATIONxINTERCEPTION;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game in its host: launches the title screen, lets it settle and writes a PNG of its
 * window. Run with: mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void start() throws Exception {
		Host.media();
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		Thread.sleep(1500);
		Host.idle();
		View window = activity.getWindow().getDecorView();
		// The bitmap takes the decor view's size; a width or height of 0 would make createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(),
				Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(bitmap));
		File png = new File("target/title.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect here.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Title screen: " + png);
		int[] ids = { R.id.buttonGameA, R.id.buttonGameB, R.id.buttonHiScore, R.id.buttonOptions,
				R.id.buttonInfo };
		for (int id : ids) {
			View button = activity.findViewById(id);
			System.out.println(activity.getResources().getResourceEntryName(id) + " shown: "
					+ (button.isShown() && button.getWidth() > 0));
		}
	}
}
