// Stand-in for the min3d 3D engine: the renderer. It builds the scene when the surface is
// created and draws nothing.
package min3d.core;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SceneRenderer implements GLSurfaceView.Renderer {
	private final RendererActivity activity;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	public SceneRenderer(RendererActivity activity) {
		this.activity = activity;
	}

	/** A drawing option of the engine; the stand-in draws nothing. */
	public void a() {
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		activity.a.reset();
		activity.c();
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				activity.d();
			}
		});
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
	}

	@Override
	public void onDrawFrame(GL10 gl) {
	}
}
