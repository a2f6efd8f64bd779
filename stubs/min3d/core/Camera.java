// Stand-in for the min3d 3D engine: the scene camera.
package min3d.core;

public class Camera {
	/** Position. */
	public min3d.b.o a = new min3d.b.o();
	/** Target. */
	public min3d.b.o b = new min3d.b.o();
	public Frustum d = new Frustum();
}
