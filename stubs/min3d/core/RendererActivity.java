// Stand-in for the min3d 3D engine: an activity that shows one GL view and builds its scene.
package min3d.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import min3d.b_2;

public class RendererActivity extends Activity {
	/** The scene. */
	public e a;
	/** The GL view the scene is drawn in. */
	public GLSurfaceView b;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		b_2.context = this;
		a = new e();
		b_2.renderer = new SceneRenderer(this);
		b_2.textures = new TextureStore();
		b = new GLSurfaceView(this);
		a();
		b.setRenderer(b_2.renderer);
		b();
	}

	/** Configures the GL view before it gets the renderer. */
	protected void a() {
	}

	/** Sets the layout; by default the GL view alone. */
	protected void b() {
		setContentView(b);
	}

	/** Builds the scene, on the GL thread. */
	public void c() {
	}

	/** Called on the UI thread once the scene is built. */
	public void d() {
	}
}
