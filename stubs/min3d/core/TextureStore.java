// Stand-in for the min3d 3D engine: the texture store. It keeps the ids of the uploaded bitmaps.
package min3d.core;

import android.graphics.Bitmap;

import java.util.HashSet;
import java.util.Set;

public class TextureStore {
	private final Set<String> ids = new HashSet<String>();

	/**
	 * The bitmap and mipmap flag are ignored here, unlike min3d, which uploads the bitmap to GL.
	 */
	public String a(Bitmap bitmap, String id, boolean mipmap) {
		ids.add(id);
		return id;
	}
}
