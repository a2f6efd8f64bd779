// Stand-in for the min3d 3D engine: a light's position.
package min3d.b;

public class PositionHolder {
	public final o position = new o();

	public void a(o other) {
		position.a(other);
	}

	/** Sets z. */
	public void a(float z) {
		position.c = z;
	}

	/** Marks the position as changed, which only drawing would use. */
	public void d() {
	}
}
