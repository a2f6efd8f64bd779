// Stand-in for the min3d 3D engine: the camera's view volume, whose settings the stand-in does
// not draw with.
package min3d.core;

public class Frustum {
	public void b() {
	}

	public void f() {
	}

	public void k() {
	}
}
