// Stand-in for the min3d 3D engine: bitmap loading.
package min3d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class a_2 {
	/** Decodes a drawable resource into a Bitmap. */
	public static Bitmap a(Context context, int resourceId) {
		return BitmapFactory.decodeResource(context.getResources(), resourceId);
	}
}
