// Stand-in for the min3d 3D engine: the objects it shares, set by RendererActivity.
package min3d;

import android.content.Context;

import min3d.core.SceneRenderer;
import min3d.core.TextureStore;

public class b_2 {
	public static Context context;
	public static SceneRenderer renderer;
	public static TextureStore textures;

	public static Context a() {
		return context;
	}

	public static SceneRenderer b() {
		return renderer;
	}

	public static TextureStore c() {
		return textures;
	}
}
