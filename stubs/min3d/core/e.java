// Stand-in for the min3d 3D engine: the scene. Settings that only drawing would use are taken
// and dropped.
package min3d.core;

import java.util.ArrayList;

public class e {
	private final ArrayList<h> children = new ArrayList<h>();
	private Camera camera = new Camera();
	private final min3d.b.ColorHolder backgroundColor = new min3d.b.ColorHolder();
	private Lights lights = new Lights();

	/** Starts the scene afresh. */
	public void reset() {
		children.clear();
		camera = new Camera();
		lights = new Lights();
	}

	public void a(h child) {
		children.add(child);
	}

	public Camera b() {
		return camera;
	}

	public min3d.b.ColorHolder c() {
		return backgroundColor;
	}

	public Lights d() {
		return lights;
	}

	public void a(min3d.b.a color) {
	}

	public void a(boolean enabled) {
	}

	public void a(min3d.b.r filter) {
	}

	public void h() {
	}

	public void j() {
	}
}
